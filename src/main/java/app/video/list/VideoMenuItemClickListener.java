/*
 * Dispatches a chosen popup item by its id. details opens MusicHelper's file info dialog, while
 * delete and privet open AppUtils confirmation dialogs with the action keys "deleteVideo" and
 * "removePrivateVideo". onMenuItemClick returns true for those three ids and false for any other,
 * telling PopupMenu the click was not consumed.
 */
package app.video.list;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import app.audio.ui.AppUtils;
import app.audio.ui.MusicHelper;

import com.valvivo.av_players.R;

import java.util.Objects;

/**
 * Handles the chosen overflow item for one row. The entry's file path is used
 * for details and for both confirmation dialogs.
 */
public final class VideoMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final VideoAdapter adapter;
    public final int position;
    public final View anchorView;

    public VideoMenuItemClickListener(VideoAdapter adapter, int position, View anchorView) {
        this.adapter = adapter;
        this.position = position;
        this.anchorView = anchorView;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        VideoAdapter adapter = this.adapter;
        int position = this.position;
        View anchorView = this.anchorView;

        Objects.requireNonNull(adapter);


        if (item.getItemId() == R.id.details) {
            // position is the one captured at bind time, so if the list has shrunk since then, get
            // throws IndexOutOfBoundsException.
            String path = adapter.videos.get(position).filePath;
            MusicHelper.showFileInfoDialog(adapter.context, path, false);
        } else if (item.getItemId() == R.id.delete) {

            AppUtils.showConfirmationDialog(adapter.context, adapter.videos.get(position).filePath,
                    anchorView, "Are you sure delete this video", "deleteVideo", false);
        } else if (item.getItemId() == R.id.privet) {
            // The last argument is true here but false for delete, and the anchor view is passed
            // along in both cases.
            AppUtils.showConfirmationDialog(
                    adapter.context, adapter.videos.get(position).filePath,
                    anchorView, "Are you sure remove private \nthis video",
                    "removePrivateVideo", true);
        } else {
            return false;
        }
        return true;
    }


}
