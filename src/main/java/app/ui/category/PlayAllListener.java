/*
 * Despite its name, applies a per-song update to every song in CategoryDetailsActivity.songs, then
 * resets the screen. The update depends on senderName. FavoriteSongs goes through toggleFavorite.
 * mostListened and recentPlay go through updateSongPlayInfo with different flags. Any other sender
 * is treated as a playlist name for deletePlaylistSong.
 */
package app.ui.category;

import android.view.View;

import app.audio.ui.MusicHelper;
import app.audio.ui.AppState;
import app.media.database.MediaDatabase;

import com.valvivo.av_players.ui.Audio.CategoryDetails.CategoryDetailsActivity;

public final class PlayAllListener implements View.OnClickListener {
    public static final PlayAllListener INSTANCE = new PlayAllListener();

    @Override
    public final void onClick(View view) {
        for (int i = 0; i < CategoryDetailsActivity.songs.size(); i++) {
            if (CategoryDetailsActivity.senderName.equals("FavoriteSongs")) {
                MusicHelper.toggleFavorite(CategoryDetailsActivity.activity, CategoryDetailsActivity.songs.get(i).path,
                        CategoryDetailsActivity.senderName, false);
            } else if (CategoryDetailsActivity.senderName.equals("mostListened")) {
                // Each call passes the current time in milliseconds as text; mostListened passes
                // true as the first flag and recentPlay passes false.
                MediaDatabase.updateSongPlayInfo(CategoryDetailsActivity.songs.get(i).path,
                        String.valueOf(System.currentTimeMillis()), true, true);
            } else if (CategoryDetailsActivity.senderName.equals("recentPlay")) {
                MediaDatabase.updateSongPlayInfo(CategoryDetailsActivity.songs.get(i).path,
                        String.valueOf(System.currentTimeMillis()), false, true);
            } else {
                MediaDatabase.deletePlaylistSong(CategoryDetailsActivity.songs.get(i).path,
                        CategoryDetailsActivity.senderName);
            }

            // After the last song, filePaths and songs are cleared and setupList rebuilds the
            // screen. Because this runs inside the loop at i == size - 1, an empty song list skips
            // the reset entirely.
            if (i == CategoryDetailsActivity.songs.size() - 1) {
                AppState.filePaths.clear();
                CategoryDetailsActivity.songs.clear();
                CategoryDetailsActivity.setupList();
            }
        }
    }
}
