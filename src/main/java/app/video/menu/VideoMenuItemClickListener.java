package app.video.menu;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import app.audio.ui.AppUtils;
import app.audio.ui.MusicHelper;

import com.valvivo.av_players.R;

/**
 * Handles the chosen overflow item for one row of VideoListAdapter: details, delete, or make the
 * video private. The entry's title field holds the file path.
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
        String path = adapter.videos.get(position).title;
        if (item.getItemId() == R.id.details) {
            MusicHelper.showFileInfoDialog(adapter.context, path, false);
        } else if (item.getItemId() == R.id.delete) {
            AppUtils.showConfirmationDialog(adapter.context, path,
                    anchorView, "Are you sure delete this video", "deleteVideo", false);
        } else if (item.getItemId() == R.id.privet) {
            AppUtils.showWarningDialog(adapter.context, path, false, anchorView);
        } else {
            return false;
        }
        return false;
    }
}
