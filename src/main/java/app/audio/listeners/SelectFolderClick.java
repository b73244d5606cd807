/*
 * Confirms the choice in AudioFragment's folder dialog. With at least one folder checked, it saves
 * every folder's state to MediaDatabase, empties the cached songs, albums and artists, starts
 * LoadAllSongsTask and closes the dialog. With none checked it only shows a toast.
 */
package app.audio.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.audio.ui.LoadAllSongsTask;
import app.audio.ui.MediaScanner;
import app.audio.ui.AppState;
import app.media.database.MediaDatabase;

public final class SelectFolderClick
        implements View.OnClickListener {
    public final AudioFragment fragment;

    public SelectFolderClick(AudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Log.d("findAndSaveAllFolder", "Path, " + AppState.musicList.size());
        Log.d("findAndSaveAllFolder", "Path, " + AppState.checkedAudioFolders.size());

        if (AppState.checkedAudioFolders.size() != 0) {
            for (int i = 0; i < AppState.musicList.size(); i++) {
                // Every musicList entry is written, not only checked ones, so unticked folders are
                // stored as unchecked; the flag is whether checkedAudioFolders contains that path.
                MediaDatabase.updateFolderChecks(AppState.musicList.get(i).path, true, AppState.checkedAudioFolders.contains(AppState.musicList.get(i).path), false, false);
            }
            // The song, album and artist caches are emptied before the reload task starts, so they
            // are rebuilt only from the newly saved folders.
            AppState.allSongs.clear();
            AppState.albums.clear();
            AppState.artists.clear();
            MediaScanner.lastQuery = "allSongs";
            new LoadAllSongsTask().execute();
            AudioFragment.folderDialog.dismiss();
        } else {
            Toast.makeText(fragment.j(), "Please select folder", Toast.LENGTH_SHORT).show();
        }
    }
}
