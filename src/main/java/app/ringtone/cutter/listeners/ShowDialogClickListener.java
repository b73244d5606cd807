/*
 * Opens the shared save dialog and disables the save button while the dialog is up.
 * DismissDialogClickListener enables the button again.
 */
package app.ringtone.cutter.listeners;

import android.view.View;

import com.valvivo.av_players.ui.RingTone.NewCode.RingToneCuttingActivity;

public final class ShowDialogClickListener implements View.OnClickListener {
    public final RingToneCuttingActivity activity;

    @Override
    public final void onClick(View v) {
        activity.saveButton.setEnabled(false);
        RingToneCuttingActivity.saveDialog.show();
    }

    public ShowDialogClickListener(RingToneCuttingActivity activity) {
        this.activity = activity;
    }
}
