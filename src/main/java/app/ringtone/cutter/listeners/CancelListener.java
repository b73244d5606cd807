/*
 * Handles cancelling a dialog by setting two activity flags that tell loading to stop and the
 * activity to close.
 */
package app.ringtone.cutter.listeners;

import android.content.DialogInterface;

import com.valvivo.av_players.ui.RingTone.NewCode.RingToneCuttingActivity;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final RingToneCuttingActivity activity;

    @Override
    public final void onCancel(final DialogInterface dialog) {
        // LoadAudioThread reads both flags after decoding. With keepLoading false it skips
        // waveform setup, and with finishRequested true it calls finish().
        activity.keepLoading = false;
        activity.finishRequested = true;
    }

    public CancelListener(final RingToneCuttingActivity activity) {
        this.activity = activity;
    }
}
