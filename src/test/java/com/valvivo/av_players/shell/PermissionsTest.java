/*
 * Checks the main screen's runtime permission flows by feeding results straight into
 * onRequestPermissionsResult instead of a system prompt. startWithoutStorage goes through the
 * splash screen and builds the main activity from the intent the splash started. answer takes the
 * last request Robolectric recorded, replies with a single result and idles so the app's response
 * runs. The tests cover the storage request at start (code 150), the contacts pair (codes 72 and
 * 99) and the write-settings check after resume.
 */
package com.valvivo.av_players.shell;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Process;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.R;
import com.valvivo.av_players.SplashActivity;
import com.valvivo.av_players.ui.RingTone.ContactsRingtone.ContactsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import app.audio.ui.AppState;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {
    /**
     * The permission the main screen requests at start, under request code 150.
     */
    static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /** From the launcher, with storage permission not (yet) granted. */
    static MainActivity startWithoutStorage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Five idle seconds let the splash screen start the main screen before its intent is read.
        Shell.idle(5);
        Intent main = shadowOf(splash).getNextStartedActivity();
        // Building from the recorded intent gives the main activity whatever the splash put into
        // it.
        return (MainActivity) Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    static PermissionsRequest answer(MainActivity activity, int result) {
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Each request in these tests names one permission, so a one-element result array answers
        // it fully.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        Shell.idle(2);
        return request;
    }

    @Test
    public void storageAskedAtStartAndGrantedShowsAudio() {
        MainActivity activity = startWithoutStorage();
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(150, request.requestCode);
        assertEquals(List.of(STORAGE), Arrays.asList(request.requestedPermissions));
        // Until storage is granted, the song list must not be shown.
        assertFalse(Shell.texts(activity).contains("All Songs"));

        // The application shadow is granted too, so any later check of the permission agrees with
        // the result delivered below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        answer(activity, PERMISSION_GRANTED);
        assertTrue(Shell.texts(activity).toString(), Shell.texts(activity).contains("All Songs"));
    }

    @Test
    public void storageDeniedExplainsThenAsksAgainOrCloses() {
        MainActivity activity = startWithoutStorage();
        PermissionsRequest first = answer(activity, PERMISSION_DENIED);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Shell.texts(dialog).contains("This permission is required to load your songs"));

        // OK on the explanation asks again: a new request object with the same code 150, and the
        // activity stays open.
        dialog.findViewById(R.id.button_ok).performClick();
        PermissionsRequest again = answer(activity, PERMISSION_DENIED);
        assertNotSame(first, again);
        assertEquals(150, again.requestCode);
        assertFalse(activity.isFinishing());

        // Cancel on the repeated explanation finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void contactsPermissionLeadsToContactsScreen() throws Exception {
        MainActivity activity = Shell.launch();
        int[] granted = {PERMISSION_GRANTED};
        // A granted read-contacts result under code 72 must be followed by a write-contacts
        // request under code 99.
        activity.onRequestPermissionsResult(72, new String[]{Manifest.permission.READ_CONTACTS}, granted);
        PermissionsRequest write = shadowOf(activity).getLastRequestedPermission();
        assertEquals(99, write.requestCode);
        assertEquals(List.of(Manifest.permission.WRITE_CONTACTS), Arrays.asList(write.requestedPermissions));

        answer(activity, PERMISSION_DENIED);
        // Even when write is denied, the contacts screen still opens.
        assertEquals(ContactsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CONTACTS);
        // With write already granted, the same read result opens the contacts screen again.
        activity.onRequestPermissionsResult(72, new String[]{Manifest.permission.READ_CONTACTS}, granted);
        assertEquals(ContactsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.onRequestPermissionsResult(72, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Shell.texts(dialog).contains("This permission is required to read your contacts"));
        // Unlike cancel on the storage explanation, cancel here only dismisses the dialog and
        // leaves the activity running.
        dialog.findViewById(R.id.button_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void writeSettingsAccessIsCheckedAfterResume() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // The flag is reset first, so its true value afterwards can only come from this launch.
        // The idle after launch gives the resume-time check time to read the allowed mode.
        AppState.hasWriteSettings = false;
        Shell.launch();
        Shell.idle(2);
        assertTrue(AppState.hasWriteSettings);
    }
}
