/*
 * Countdown that drives the forward-seek overlay through static fields of VideoPlayersActivity.
 * Each tick reshows the overlay with the current forwardOffset, so the label follows changes made
 * while the timer runs.
 */
package app.video.ui.handlers;

import android.os.CountDownTimer;
import android.view.View;

import com.valvivo.av_players.ui.Video.VideoPlayersActivity;

/**
 * Shows the forward overlay while running; when it finishes, it hides it and resets forwardOffset
 * to 0.
 */
public class ForwardOverlayTimer extends CountDownTimer {

    public final VideoPlayersActivity activity;

    public ForwardOverlayTimer(VideoPlayersActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.forwardLayout.setVisibility(View.GONE);
        VideoPlayersActivity.forwardOffset = 0;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Stored on every tick so the static field points at the running timer.
        VideoPlayersActivity.forwardTimer = this;
        activity.forwardLayout.setVisibility(View.VISIBLE);
        // Rewritten on every tick, e.g. a forwardOffset of 20 shows "20 seconds".
        activity.forwardText.setText(VideoPlayersActivity.forwardOffset + " seconds");
    }
}
