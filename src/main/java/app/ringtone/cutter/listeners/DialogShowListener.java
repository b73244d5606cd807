/*
 * Starts saving the ringtone when a dialog is shown, and pauses playback first if it is running.
 */
package app.ringtone.cutter.listeners;

import android.content.DialogInterface;

import com.valvivo.av_players.ui.RingTone.NewCode.RingToneCuttingActivity;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final RingToneCuttingActivity activity;

    @Override
    public final void onShow(final DialogInterface dialog) {
        // saveStarted stops a second save when the dialog is shown again.
        // DismissDialogClickListener resets it to false.
        if (!activity.saveStarted) {
            activity.saveStarted = true;
            if (activity.isPlaying) {
                activity.pausePlayback();
            }
            activity.saveRingtone(activity.title);
        }
    }

    public DialogShowListener(final RingToneCuttingActivity activity) {
        this.activity = activity;
    }
}
