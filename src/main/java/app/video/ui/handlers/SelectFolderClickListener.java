/*
 * Click handler for the folder dialog's confirm button. It stores each folder's checked state in
 * the database, resets the scanner's last query to all videos, starts a background video scan and
 * closes the dialog. With nothing checked, it only shows a toast.
 */
package app.video.ui.handlers;

import android.view.View;
import android.widget.Toast;

import app.audio.ui.AppState;
import app.audio.ui.MediaScanner;
import app.audio.ui.VideoScanTask;
import app.media.database.MediaDatabase;

import java.util.Objects;

public final class SelectFolderClickListener implements View.OnClickListener {
    public final VideoFolderFragment fragment;

    @Override
    public final void onClick(View view) {
        VideoFolderFragment videoFolderFragment = fragment;
        Objects.requireNonNull(videoFolderFragment);
        if (AppState.checkedVideoFolders.size() != 0) {
            for (int i = 0; i < AppState.videoFolders.size(); i++) {
                // Each folder is written, checked or not, so folders dropped from the set are
                // stored as unchecked. The three middle flags are fixed for every folder.
                MediaDatabase.updateFolderChecks(AppState.videoFolders.get(i).path, false, false, true, AppState.checkedVideoFolders.contains(AppState.videoFolders.get(i).path));
            }
            // The query fields are set before the task starts, so the scan reads the all-videos
            // query with no folder filter.
            MediaScanner.lastVideoQuery = "allVideo";
            MediaScanner.lastVideoFolder = "";
            new VideoScanTask().execute(new Void[0]);
            VideoFolderFragment.folderDialog.dismiss();
            return;
        }
        // The dialog stays open here, and 0 is Toast.LENGTH_SHORT.
        Toast.makeText(videoFolderFragment.j(), "Please select folder", 0).show();
    }

    public SelectFolderClickListener(VideoFolderFragment videoFolderFragment) {
        this.fragment = videoFolderFragment;
    }
}
