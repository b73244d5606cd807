/*
 * Click handler that opens the system contact picker once both permissions it checks are present.
 * AppState.hasWriteSettings is read only after AppState.checkWriteSettings has run for this
 * activity. With contacts write access granted, the pick starts under
 * AppState.pickActivityResultCode and the dialog is dismissed; a missing permission instead shows
 * a permission dialog with its matching request code and leaves this dialog open.
 */
package app.audio.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

public final class ContactPickerClick implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public ContactPickerClick(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = this.activity;
        Dialog dialog = this.dialog;
        AppState.checkWriteSettings(activity);
        if (AppState.hasWriteSettings) {
            if (activity.checkSelfPermission(Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("vnd.android.cursor.dir/contact");
                activity.startActivityForResult(intent, AppState.pickActivityResultCode);
                dialog.dismiss();
            } else {
                AppState.showPermissionDialog(activity, "Please enable access to contacts.", AppState.pickContactRequestCode);
            }
        } else {
            AppState.showPermissionDialog(activity, "This permission is required to change your ringtone", AppState.writeSettingsRequestCode);
        }
    }
}
