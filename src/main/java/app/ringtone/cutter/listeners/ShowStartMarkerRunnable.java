/*
 * Makes the start marker visible again by setting the activity's flag and restoring the marker's
 * full opacity.
 */
package app.ringtone.cutter.listeners;

import com.valvivo.av_players.ui.RingTone.NewCode.RingToneCuttingActivity;

public final class ShowStartMarkerRunnable implements Runnable {
    public final RingToneCuttingActivity activity;

    @Override
    public final void run() {
        activity.startVisible = true;
        activity.startMarker.setAlpha(1.0F);
    }

    public ShowStartMarkerRunnable(final RingToneCuttingActivity activity) {
        this.activity = activity;
    }
}
