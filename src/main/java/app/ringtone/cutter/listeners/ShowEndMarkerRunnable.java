package app.ringtone.cutter.listeners;

import com.valvivo.av_players.ui.RingTone.NewCode.RingToneCuttingActivity;

/**
 * Makes the end marker fully opaque and sets endVisible, keeping the flag and the alpha in step.
 */
public final class ShowMarkerRunnable implements Runnable {
    public final RingToneCuttingActivity activity;

    @Override
    public final void run() {
        activity.endVisible = true;
        activity.endMarker.setAlpha(1.0F);
    }

    public ShowMarkerRunnable(final RingToneCuttingActivity activity) {
        this.activity = activity;
    }
}
