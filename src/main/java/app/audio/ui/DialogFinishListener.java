/*
 * Closes a dialog and also finishes the activity behind it, but only for the permission request
 * code.
 */
package app.audio.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class DialogFinishListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int action;
    public final Activity activity;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        int code = this.action;
        Activity activity = this.activity;
        dialog.dismiss();
        // The activity finishes only when code equals permissionRequestCode and that value differs
        // from writeSettingsRequestCode.
        if (code != AppState.writeSettingsRequestCode && code == AppState.permissionRequestCode) {
            activity.finish();
        }
    }

    public DialogFinishListener(Dialog dialog, int i, Activity activity) {
        this.dialog = dialog;
        this.action = i;
        this.activity = activity;
    }
}
