/*
 * Adds the tapped song to a playlist, then hides the player's custom-time dialog and MusicHelper's
 * dialog if either is showing. From a category screen it calls addPlaylistSongType with
 * CategoryDetailsActivity.senderName; otherwise it calls addPlaylistSong. A false result from
 * either means the song is already there, and a long toast says so.
 */
package app.playlist;

import android.app.Dialog;
import android.widget.Toast;

import app.audio.ui.MusicHelper;
import app.media.database.MediaDatabase;

import com.valvivo.av_players.ui.Audio.CategoryDetails.CategoryDetailsActivity;
import com.valvivo.av_players.ui.Audio.PlayerActivity;

public final class SongClickListener implements android.view.View.OnClickListener {
    public final SongListAdapter songList;
    public final int position;

    public SongClickListener(SongListAdapter songList, int position) {
        this.songList = songList;
        this.position = position;
    }


    public final void onClick(android.view.View view) {

        SongListAdapter songListAdapter = this.songList;
        int i = this.position;
        if (songListAdapter.fromCategory) {
            if (MediaDatabase.addPlaylistSongType(CategoryDetailsActivity.senderName, songListAdapter.songs.get(i).name, songListAdapter.playlistName)) {
                // This check runs only after a successful add, so a duplicate leaves the
                // favourites untouched.
                if (CategoryDetailsActivity.senderName.equals("FavoriteSongs")) {
                    MusicHelper.removeFromFavorites(songListAdapter.playlistName);
                }
            } else {
                Toast.makeText(songListAdapter.context, "This song has already been added to this playlist", Toast.LENGTH_LONG).show();
            }
        } else if (!MediaDatabase.addPlaylistSong(songListAdapter.playlistName, songListAdapter.songs.get(i).name)) {
            Toast.makeText(songListAdapter.context, "This song has already been added to this playlist", Toast.LENGTH_LONG).show();
        }
        // The dialogs are hidden, not dismissed, and this happens whether or not the add
        // succeeded.
        Dialog dialog = PlayerActivity.customTimeDialog;
        if (dialog != null && dialog.isShowing()) {
            PlayerActivity.customTimeDialog.hide();
        }
        Dialog dialog2 = MusicHelper.mDialog;
        if (dialog2 != null && dialog2.isShowing()) {
            MusicHelper.mDialog.hide();
        }
    }

}
