/*
 * Closes the save dialogs and returns the activity to a state where saving can start again.
 */
package app.ringtone.cutter.listeners;

import android.app.Dialog;
import android.view.View;

import com.valvivo.av_players.ui.RingTone.NewCode.RingToneCuttingActivity;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final RingToneCuttingActivity activity;
    public final Dialog dialog;

    @Override
    public final void onClick(View v) {
        // Dismisses the shared static save dialog and also hides the dialog passed in, which may
        // be a different one.
        RingToneCuttingActivity.saveDialog.dismiss();
        dialog.hide();
        // Re-enables the button that ShowDialogClickListener disabled and clears the flag, so
        // DialogShowListener saves again on the next show.
        activity.saveButton.setEnabled(true);
        activity.saveStarted = false;
    }

    public DismissDialogClickListener(RingToneCuttingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
