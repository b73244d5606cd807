/*
 * Sends a song row's popup-menu choice to the helper that carries it out. The song path, playlist,
 * album, artist and ringtone details are captured when the menu is built and passed on to
 * MusicHelper, AppUtils, MediaDatabase or AppState according to the item's id. Items that open
 * another category first store the category details screen's sender, name and path as pending
 * preferences. Every choice, including an unrecognised id, is reported as handled.
 */
package app.audio.ui;

import android.content.Context;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import app.media.database.MediaDatabase;
import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.R;
import com.valvivo.av_players.ui.Audio.CategoryDetails.CategoryDetailsActivity;

import java.io.File;

public final class MediaItemMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final Context context;
    public final String songPath;
    public final String playlistName;
    public final View anchorView;
    public final String albumName;
    public final String artistName;
    public final String ringtoneName;
    public final String ringtoneArtist;

    public MediaItemMenuListener(Context context, String songPath, String playlistName, View anchorView, String albumName, String artistName, String ringtoneName, String ringtoneArtist) {

        this.context = context;
        this.songPath = songPath;
        this.playlistName = playlistName;
        this.anchorView = anchorView;
        this.albumName = albumName;
        this.artistName = artistName;
        this.ringtoneName = ringtoneName;
        this.ringtoneArtist = ringtoneArtist;

    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {

        // Four ids from the different row menus all toggle the favourite state in the same way.
        if (item.getItemId() == R.id.add_favorite || item.getItemId() == R.id.remove_favorite || item.getItemId() == R.id.add_to_favorite || item.getItemId() == R.id.remove_to_favorite) {
            MusicHelper.toggleFavorite(context, songPath, playlistName, true);
        } else if (item.getItemId() == R.id.add_play_lit || item.getItemId() == R.id.add_to_play_lit) {
            MusicHelper.showAddToPlaylistDialog(context, songPath, false);
        } else if (item.getItemId() == R.id.delete) {
            // Delete only opens a confirmation dialog carrying the deleteMp3Songs action; the file
            // is removed when that dialog is confirmed.
            AppUtils.showConfirmationDialog(context, songPath, anchorView, "Are you sure delete this song", "deleteMp3Songs", false);
        } else if (item.getItemId() == R.id.details) {
            MusicHelper.showFileInfoDialog(context, songPath, true);
        } else if (item.getItemId() == R.id.album) {
            MusicHelper.setPendingPrefs(CategoryDetailsActivity.senderName, CategoryDetailsActivity.categoryName, CategoryDetailsActivity.categoryPath);
            MusicHelper.openCategory(albumName, "albumDetails", songPath, context);
        } else if (item.getItemId() == R.id.artist) {
            MusicHelper.setPendingPrefs(CategoryDetailsActivity.senderName, CategoryDetailsActivity.categoryName, CategoryDetailsActivity.categoryPath);
            // Artist details open with a null path, while album details receive the song path.
            MusicHelper.openCategory(artistName, "ArtistDetail", null, context);
        } else if (item.getItemId() == R.id.delete_ringTone) {
            // A ringtone is deleted through the same deleteMp3Songs action as a song.
            AppUtils.showConfirmationDialog(context, songPath, anchorView, "Are you sure delete this ringtone", "deleteMp3Songs", false);
        } else if (item.getItemId() == R.id.folder) {
            MusicHelper.setPendingPrefs(CategoryDetailsActivity.senderName, CategoryDetailsActivity.categoryName, CategoryDetailsActivity.categoryPath);
            // The parent directory string is parsed as a Uri; its file name becomes the category
            // title and its string form the category path.
            Uri uri = Uri.parse(new File(songPath).getParent());
            MusicHelper.openCategory(AppUtils.getUriFileName(uri), "FolderDetail", uri.toString(), context);
        } else if (item.getItemId() == R.id.mack_ringTone) {
            MusicHelper.openRingtoneCutter(context, songPath, ringtoneName, ringtoneArtist);
        } else if (item.getItemId() == R.id.move_favorite) {
            // The song is added to FavoriteSongs under the current sender. Its path joins pathList
            // only when the database reports the add, so a failed add leaves the in-memory list
            // unchanged.
            boolean isAdded = MediaDatabase.addPlaylistSongType(CategoryDetailsActivity.senderName, "FavoriteSongs", songPath);
            if (isAdded) {
                AppState.pathList.add(songPath);
            }
        } else if (item.getItemId() == R.id.move_play_lit) {
            MusicHelper.showAddToPlaylistDialog(context, songPath, true);
        } else if (item.getItemId() == R.id.move_to_favorite) {
            boolean isAdded = MediaDatabase.addPlaylistSongType(CategoryDetailsActivity.senderName, "FavoriteSongs", songPath);
            if (isAdded) {
                AppState.pathList.add(songPath);
            }
        } else if (item.getItemId() == R.id.move_to_play_lit) {
            MusicHelper.showAddToPlaylistDialog(context, songPath, true);
        } else if (item.getItemId() == R.id.remove_play_lit || item.getItemId() == R.id.remove_to_play_lit) {
            // Both remove-from-playlist ids pass the song and the playlist name to
            // MusicHelper.addMostListenedFeature.
            MusicHelper.addMostListenedFeature(songPath, playlistName);
        } else if (item.getItemId() == R.id.rename) {
            AppUtils.showAddNameDialog(context, ringtoneName, "Please enter playList", context.getResources().getString(R.string.rename_songs), false, songPath, context.getResources().getString(R.string.enter_songs_name), false);
        } else if (item.getItemId() == R.id.set_ring_tone) {
            // The chosen path is stored in AppState before the ringtone dialog opens on the main
            // activity's current instance.
            AppState.ringtonePath = songPath;
            final String checkType = AppState.currentSongPath;
            AppState.showSetRingtoneDialog(MainActivity.currentActivity);
        } else if (item.getItemId() == R.id.share) {
            // Shares the file at the song's path through AppUtils.
            AppUtils.shareAudioFile(new File(songPath), context);
        }
        return true;
    }
}
