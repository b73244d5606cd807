/*
 * At click time it takes the activity from the fragment. It opens ContactsActivity only when both
 * READ_CONTACTS and WRITE_CONTACTS are held; if either is missing, both are requested in one
 * dialog.
 */
package app.ringtone;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import app.audio.ui.AppState;

import com.valvivo.av_players.ui.RingTone.ContactsRingtone.ContactsActivity;

/**
 * Contacts row of the ringtone screen: opens the contact ringtones, asking first for the contacts
 * permissions when they are missing. The answer arrives in MainActivity.onRequestPermissionsResult
 * under pickContactRequestCode, which opens ContactsActivity once reading is granted.
 */
public final class ContactsPermissionClickListener implements View.OnClickListener {
    public final RingtoneFragment fragment;

    public ContactsPermissionClickListener(RingtoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // getActivity() is null while the fragment is detached, and the calls below would then
        // throw NullPointerException.
        final Activity activity = fragment.getActivity();
        // Before API 23 both permissions are granted at install time.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || (activity.checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                && activity.checkSelfPermission(Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED)) {
            activity.startActivity(new Intent(activity, ContactsActivity.class));
        } else {
            // Requested through the activity rather than the fragment, so the answer goes to the
            // activity's onRequestPermissionsResult, not the fragment's.
            activity.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS,
                    Manifest.permission.WRITE_CONTACTS}, AppState.pickContactRequestCode);
        }
    }
}
