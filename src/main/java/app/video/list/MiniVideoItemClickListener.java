/*
 * Opens a tapped compact row. onClick passes the adapter's context, its whole video list and the
 * position captured at bind time to VideoLauncher.openVideo, with two empty strings as the last
 * arguments.
 */
package app.video.list;

import android.view.View;

import app.player.VideoLauncher;

public final class MiniVideoItemClickListener implements View.OnClickListener {
    public final MiniVideoAdapter adapter;
    public final int position;


    @Override
    public final void onClick(View v) {
        MiniVideoAdapter adapter = this.adapter;
        int position = this.position;
        VideoLauncher.openVideo(adapter.context, adapter.videos, position, "", "");
    }

    public MiniVideoItemClickListener(MiniVideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
