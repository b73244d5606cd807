package app.audio.ui;

import android.app.Activity;
import android.util.Log;

/**
 * Starts a follow-up request from FirestoreHelper.firestore. Its completion goes to
 * UpdateDeviceIdListener with the device id, this task's document and the activity.
 */
public final class DeviceIdRegistrationListener implements c.e.b.c.j.d_2 {

    public final String deviceId;
    public final Activity activity;

    public DeviceIdRegistrationListener(String deviceId, Activity activity) {

        this.deviceId = deviceId;
        this.activity = activity;

    }

    @Override
    public final void a(c.e.b.c.j.h task) {

        String deviceId = this.deviceId;
        Activity activity = this.activity;
        if (task.l()) {
            c.e.d.u.g document = (c.e.d.u.g) task.i();
            FirestoreHelper.firestore.a("A").a("F").a().b(new UpdateDeviceIdListener(deviceId, document, activity));

        } else {
            // The other branch only logs task.h(), and no follow-up request is made.
            Log.d("CheckingDeviceId", "get failed with ", task.h());
        }
    }
}
