package app.audio.ui;

import android.app.Activity;
import android.util.Log;

import app.util.Helpers;

import java.util.HashMap;

/**
 * Completion listener for a lookup. It logs the result and, when a network is available, writes a
 * map to FirestoreHelper.deviceRef.
 */
public final class DeviceIdCheckListener implements c.e.b.c.j.d_2 {

    public final Activity activity;

    public DeviceIdCheckListener(Activity activity) {

        this.activity = activity;

    }

    @Override
    public final void a(c.e.b.c.j.h task) {

        Activity activity = this.activity;
        if (task.l()) {
            c.e.d.u.g document = (c.e.d.u.g) task.i();
            if (document.a()) {
                StringBuilder builder = Helpers.newBuilderWith("DocumentSnapshot data: ");
                // Convert the snapshot's fields with the NONE server timestamp behaviour for logging
                c.e.d.u.g.a_2 behavior = c.e.d.u.g.a_2.NONE;
                // behavior is a non-null constant, so this check always passes.
                c.e.b.d.a_2.z(behavior, "Provided serverTimestampBehavior value must not be null.");
                c.e.d.u.a0 dataWriter = new c.e.d.u.a0(document.a, behavior);
                c.e.d.u.e0.d_2 snapshotDocument = document.c_4;
                // Logs null rather than throwing when snapshotDocument is null.
                Log.d("CheckingDeviceId", builder.append(snapshotDocument == null ? null : dataWriter.a(snapshotDocument.b().h())).toString());
                // Writes only when connected. Offline it just logs, and nothing here retries.
                if (FirestoreHelper.isNetworkConnected(activity)) {
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("L", c.e.d.u.k.a);
                    FirestoreHelper.deviceRef.c(data).b(UpdateDeviceIdListener.INSTANCE);
                } else {
                    Log.d("SaveDeviceId", FirestoreHelper.isNetworkConnected(activity) + ", " + " isConnected");
                }
            } else {
                // This branch writes a two-entry map including the device id, through a different
                // call than the branch above.
                Log.d("CheckingDeviceId", "No such document");
                if (FirestoreHelper.isNetworkConnected(activity)) {
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("I", FirestoreHelper.deviceId);
                    data.put("D", c.e.d.u.k.a);
                    FirestoreHelper.deviceRef.b(data).b(SaveDeviceIdListener.INSTANCE);
                } else {
                    Log.d("SaveDeviceId", FirestoreHelper.isNetworkConnected(activity) + ", " + " isConnected");
                }
            }
        } else {
            Log.d("CheckingDeviceId", "get failed with ", task.h());
        }
    }
}
