/*
 * Restores the default start and end markers on click.
 */
package app.ringtone.cutter.listeners;

import android.view.View;

import com.valvivo.av_players.ui.RingTone.NewCode.RingToneCuttingActivity;

public final class ResetClickListener implements View.OnClickListener {
    public final RingToneCuttingActivity activity;

    @Override
    public final void onClick(View v) {
        activity.resetPositions();
        // offsetGoal is zeroed, as InitWaveformRunnable does, before the display is redrawn with
        // the reset positions.
        activity.offsetGoal = 0;
        activity.updateDisplay();
    }

    public ResetClickListener(RingToneCuttingActivity activity) {
        this.activity = activity;
    }
}
