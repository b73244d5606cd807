/*
 * Checks the name typed in the save dialog, builds the target path in the ringtone directory, and
 * starts a short timer that performs the save.
 */
package app.ringtone.cutter.listeners;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.audio.ui.AppState;
import app.audio.ui.AppUtils;

import com.valvivo.av_players.ui.RingTone.NewCode.RingToneCuttingActivity;

public final class SaveNameClickListener implements View.OnClickListener {
    public final RingToneCuttingActivity activity;
    public final TextView nameField;
    public final Dialog dialog;

    @Override
    public final void onClick(View v) {
        // An empty name only shows a toast and leaves the dialog open. Text made only of spaces is
        // not empty and passes.
        if (!nameField.getText().toString().isEmpty()) {
            dialog.dismiss();
            // The extension comes from the activity's current filename, which must already be set.
            // For example, the name "ring" gives ringtoneDir + "ring." plus whatever
            // getFileExtension returns for that filename.
            activity.filename = AppState.ringtoneDir + nameField.getText().toString() + "." + AppUtils.getFileExtension(this.activity.filename);
            Log.d("mFilename", activity.filename);
            // The save is deferred by 500 ms, and the timer reads the field again to get the
            // title.
            new SaveCountdownTimer(activity, 500L, 500L, nameField).start();
        } else {
            Toast.makeText(activity, "Please enter name", Toast.LENGTH_SHORT).show();
        }
    }

    public SaveNameClickListener(RingToneCuttingActivity activity, TextView nameField, Dialog dialog) {
        this.activity = activity;
        this.nameField = nameField;
        this.dialog = dialog;
    }
}
