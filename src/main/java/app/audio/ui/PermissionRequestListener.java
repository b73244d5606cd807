/*
 * Closes a dialog, then starts the request that matches its code: the storage permission, the
 * system write-settings screen for this package, or the contacts permissions. Results come back to
 * the activity under the same code; any other code only closes the dialog.
 */
package app.audio.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.Helpers;

public final class PermissionRequestListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int action;
    public final Activity activity;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        int action = this.action;
        Activity activity = this.activity;
        dialog.dismiss();
        if (action == AppState.permissionRequestCode) {
            activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, AppState.permissionRequestCode);
        } else if (action == AppState.writeSettingsRequestCode) {
            Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
            // The data Uri is "package:" followed by this app's package name, so the settings
            // screen opens on this app.
            intent.setData(Uri.parse(Helpers.newBuilderWith("package:").append(activity.getPackageName()).toString()));
            activity.startActivityForResult(intent, AppState.writeSettingsRequestCode);
            // This flag is set right after the screen is launched, before any result comes back.
            AppState.enabled = false;
        } else if (action == AppState.pickContactRequestCode) {
            activity.requestPermissions(new String[]{"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"}, AppState.pickContactRequestCode);
        }

    }

    public PermissionRequestListener(Dialog dialog, int i, Activity activity) {
        this.dialog = dialog;
        this.action = i;
        this.activity = activity;
    }
}
