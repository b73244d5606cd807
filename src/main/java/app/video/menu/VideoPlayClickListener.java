package app.video.menu;

import android.view.View;

import app.player.VideoLauncher;

/**
 * Tapping a row passes the whole video list and that row's bind-time position, with two empty
 * strings, to VideoLauncher.openVideo.
 */
public final class VideoPlayClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        VideoListAdapter adapter = this.adapter;
        int position = this.position;
        VideoLauncher.openVideo(adapter.context, adapter.videos, position, "", "");

    }

    public VideoPlayClickListener(VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
