/*
 * Applies a zoom level to the waveform: it focuses the start marker, sets the level, refreshes the
 * view and redraws the activity's display.
 */
package app.ringtone.cutter.listeners;

import com.valvivo.av_players.ui.RingTone.NewCode.RingToneCuttingActivity;

public final class ZoomRunnable implements Runnable {
    public final RingToneCuttingActivity activity;
    public final int zoomLevel;

    @Override
    public final void run() {
        // The start marker takes focus, and the activity's focus handling runs, before the new
        // zoom level is applied.
        activity.startMarker.requestFocus();
        activity.onMarkerFocus(activity.startMarker);
        activity.waveformView.setZoomLevel(this.zoomLevel);
        activity.waveformView.refresh(0.0F);
        activity.updateDisplay();
    }

    public ZoomRunnable(RingToneCuttingActivity activity, int zoomLevel) {
        this.activity = activity;
        this.zoomLevel = zoomLevel;
    }
}
