/*
 * Menu handler built for one row, holding that row's position. Each item reads the video path from
 * adapter.videos at that position, then hands off to a dialog helper, the folder screen or the
 * system share sheet. An item id it does not recognise returns false.
 */
package app.video.menu;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import app.audio.ui.AppUtils;
import app.audio.ui.MusicHelper;

import com.valvivo.av_players.R;
import com.valvivo.av_players.ui.Video.VideoCategoryDetails.VideoCategoryDetailsActivity;

import java.io.File;

/**
 * Handles the chosen overflow item for one row of VideoListAdapter: make private, details, go to the
 * video's folder, delete or share.
 */
public final class VideoMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final VideoListAdapter adapter;
    public final int position;
    public final View anchorView;
    public final VideoListAdapter.VideoViewHolder holder;

    public VideoMenuItemClickListener(VideoListAdapter adapter, int position, View anchorView, VideoListAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.anchorView = anchorView;
        this.holder = holder;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // position is fixed when the menu is built, so it must still index the same video when an
        // item is chosen.
        String path = adapter.videos.get(position).filePath;
        if (item.getItemId() == R.id.details) {
            MusicHelper.showFileInfoDialog(adapter.context, path, false);
        } else if (item.getItemId() == R.id.delete) {
            // Only asks for confirmation here; the path, anchorView and the "deleteVideo" tag are
            // handed to AppUtils.
            AppUtils.showConfirmationDialog(adapter.context, path,
                    anchorView, "Are you sure delete this video", "deleteVideo", false);
        } else if (item.getItemId() == R.id.privet) {
            AppUtils.showWarningDialog(adapter.context, path, false, anchorView);
        } else if (item.getItemId() == R.id.folder) {
            // Opens the folder screen the way a folder row does (FolderOpenListener).
            File folder = new File(path).getParentFile();
            // Both keys are written before the activity starts. apply updates the in-memory
            // preferences at once and saves to disk in the background.
            PreferenceManager.getDefaultSharedPreferences(adapter.context).edit()
                    .putString("videoFolderName", folder.getName())
                    .putString("videoFolderPath", folder.getPath()).apply();
            adapter.context.startActivity(new Intent(adapter.context, VideoCategoryDetailsActivity.class));
        } else if (item.getItemId() == R.id.share) {
            // EXTRA_STREAM carries the path parsed as a Uri, with a video MIME type; the chooser
            // lets the user pick the receiving app.
            Intent shareIntent = new Intent(Intent.ACTION_SEND).setType("video/*")
                    .putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
            adapter.context.startActivity(Intent.createChooser(shareIntent, "Share Video File"));
        } else {
            return false;
        }
        return false;
    }
}
