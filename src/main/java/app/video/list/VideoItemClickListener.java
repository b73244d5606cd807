/*
 * Opens a tapped full-size row by passing the adapter's context, its list and the position
 * captured when the row was bound to VideoLauncher.openVideo, with two empty strings as the last
 * arguments.
 */
package app.video.list;

import android.view.View;

import app.player.VideoLauncher;

public final class VideoItemClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final int position;


    @Override
    public final void onClick(View v) {
        VideoAdapter adapter = this.adapter;
        int position = this.position;
        VideoLauncher.openVideo(adapter.context, adapter.videos, position, "", "");
    }

    public VideoItemClickListener(VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
