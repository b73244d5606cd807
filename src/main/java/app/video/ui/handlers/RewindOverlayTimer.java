/*
 * Countdown that drives the rewind overlay through static fields of VideoPlayersActivity. Each
 * tick reshows the overlay with the current rewindOffset, so the label follows changes made while
 * the timer runs.
 */
package app.video.ui.handlers;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import com.valvivo.av_players.ui.Video.VideoPlayersActivity;

/**
 * Shows the rewind overlay while running; when it finishes, it hides the overlay and resets
 * rewindOffset to 0.
 */
public class RewindOverlayTimer extends CountDownTimer {

    public final VideoPlayersActivity activity;

    public RewindOverlayTimer(VideoPlayersActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.previousLayout.setVisibility(View.GONE);
        // Reset at the end, so the next rewind sequence counts from zero.
        VideoPlayersActivity.rewindOffset = 0;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Stored on every tick so the static field points at the running timer.
        VideoPlayersActivity.rewindTimer = this;
        activity.previousLayout.setVisibility(View.VISIBLE);
        Log.d("", "");
        // Rewritten on every tick, e.g. a rewindOffset of 10 shows "10 seconds".
        activity.previousText.setText(VideoPlayersActivity.rewindOffset + " seconds");
    }
}
