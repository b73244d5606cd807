/*
 * Wraps the activity's display update in a Runnable, so it can be posted to a handler and run
 * later on the handler's thread.
 */
package app.ringtone.cutter.listeners;

import com.valvivo.av_players.ui.RingTone.NewCode.RingToneCuttingActivity;

public final class RefreshWaveformRunnable implements Runnable {
    public final RingToneCuttingActivity activity;

    @Override
    public final void run() {
        activity.updateDisplay();
    }

    public RefreshWaveformRunnable(final RingToneCuttingActivity activity) {
        this.activity = activity;
    }
}
