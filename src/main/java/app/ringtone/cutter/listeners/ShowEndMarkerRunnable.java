/*
 * Reveals the end marker of RingToneCuttingActivity when run. It changes a view, so it belongs on
 * the UI thread.
 */
package app.ringtone.cutter.listeners;

import com.valvivo.av_players.ui.RingTone.NewCode.RingToneCuttingActivity;

/**
 * Makes the end marker fully opaque and sets endVisible, keeping the flag and the alpha in step.
 */
public final class ShowEndMarkerRunnable implements Runnable {
    public final RingToneCuttingActivity activity;

    @Override
    public final void run() {
        activity.endVisible = true;
        activity.endMarker.setAlpha(1.0F);
    }

    public ShowEndMarkerRunnable(final RingToneCuttingActivity activity) {
        this.activity = activity;
    }
}
