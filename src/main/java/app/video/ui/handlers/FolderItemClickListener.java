/*
 * Click handler for one row of a MiniVideoAdapter. It keeps the row's position and starts playback
 * of the adapter's video list from that entry, with two empty strings as the remaining arguments.
 */
package app.video.ui.handlers;

import android.view.View;

import app.player.VideoLauncher;

public final class FolderItemClickListener implements View.OnClickListener {
    public final MiniVideoAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        VideoLauncher.openVideo(this.adapter.context, this.adapter.videoFiles, this.position, "", "");
    }

    public FolderItemClickListener(MiniVideoAdapter miniVideoAdapter, int i) {
        this.adapter = miniVideoAdapter;
        this.position = i;
    }
}
