package app.audio.ui;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.UserDataWriter;
import com.google.firebase.firestore.model.Document;
import com.google.firebase.firestore.util.Preconditions;

import app.util.Helpers;

import java.util.HashMap;

public final class DeviceIdCheckListener implements OnCompleteListener {

    public final Activity activity;

    public DeviceIdCheckListener(Activity activity) {

        this.activity = activity;

    }

    @Override
    public final void onComplete(Task task) {

        Activity activity = this.activity;
        if (task.isSuccessful()) {
            DocumentSnapshot document = (DocumentSnapshot) task.getResult();
            if (document.exists()) {
                StringBuilder builder = Helpers.newBuilderWith("DocumentSnapshot data: ");
                // Convert the snapshot's fields with the NONE server timestamp behaviour for logging
                DocumentSnapshot.ServerTimestampBehavior behavior = DocumentSnapshot.ServerTimestampBehavior.NONE;
                // The check passes here, since the value is the NONE constant assigned just above.
                Preconditions.checkNotNull(behavior, "Provided serverTimestampBehavior value must not be null.");
                UserDataWriter dataWriter = new UserDataWriter(document.firestore, behavior);
                Document snapshotDocument = document.doc;
                // A snapshot with no backing document logs the word null instead of a field map.
                Log.d("CheckingDeviceId", builder.append(snapshotDocument == null ? null : dataWriter.convertObject(snapshotDocument.getData().getFieldsMap())).toString());
                // Network state is checked right before writing; when offline, nothing is written
                // and a log line records the check.
                if (FirestoreHelper.isNetworkConnected(activity)) {
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("L", FieldValue.serverTimestamp());
                    // update changes only the L field and leaves the rest of the existing document
                    // as it is.
                    FirestoreHelper.deviceRef.update(data).addOnCompleteListener(UpdateDeviceIdListener.INSTANCE);
                } else {
                    Log.d("SaveDeviceId", FirestoreHelper.isNetworkConnected(activity) + ", " + " isConnected");
                }
            } else {
                Log.d("CheckingDeviceId", "No such document");
                if (FirestoreHelper.isNetworkConnected(activity)) {
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("I", FirestoreHelper.deviceId);
                    data.put("D", FieldValue.serverTimestamp());
                    // set creates the document with just these two fields.
                    FirestoreHelper.deviceRef.set(data).addOnCompleteListener(SaveDeviceIdListener.INSTANCE);
                } else {
                    Log.d("SaveDeviceId", FirestoreHelper.isNetworkConnected(activity) + ", " + " isConnected");
                }
            }
        } else {
            Log.d("CheckingDeviceId", "get failed with ", task.getException());
        }
    }
}
