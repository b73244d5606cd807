/*
 * Click handler that steps the activity's shared queue index back by one, wrapping to the end, and
 * plays that entry. A null or empty queue makes the click do nothing.
 */
package app.video.ui.handlers;

import android.view.View;

import app.audio.ui.AppState;

import com.valvivo.av_players.ui.Video.VideoPlayersActivity;

import java.util.Objects;

public final class PreviousVideoClickListener implements View.OnClickListener {
    public final VideoPlayersActivity activity;

    @Override
    public final void onClick(View view) {
        VideoPlayersActivity videoPlayersActivity = activity;
        Objects.requireNonNull(videoPlayersActivity);
        if (AppState.videoQueue != null && AppState.videoQueue.size() != 0) {
            int i = VideoPlayersActivity.currentIndex;
            // Wraps from the first entry to the last. With currentIndex 0 and 5 queued videos, i
            // becomes 5 and the index becomes 4.
            if (i - 1 < 0) {
                i = AppState.videoQueue.size();
            }
            VideoPlayersActivity.currentIndex = i - 1;
            videoPlayersActivity.playVideo(VideoPlayersActivity.currentIndex);
        }
    }

    public PreviousVideoClickListener(VideoPlayersActivity videoPlayersActivity) {
        this.activity = videoPlayersActivity;
    }
}
