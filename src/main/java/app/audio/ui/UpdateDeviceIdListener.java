/*
 * Completion callback for a Play services Task that only logs the task's exception, labelled "if"
 * on success and "else" on failure; the single shared INSTANCE works because the class holds no
 * state.
 */
package app.audio.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

public final class UpdateDeviceIdListener implements OnCompleteListener {
    public static final UpdateDeviceIdListener INSTANCE = new UpdateDeviceIdListener();

    @Override
    public final void onComplete(Task task) {
        String c;
        FirebaseFirestore firestore = FirestoreHelper.firestore;
        // A successful Task has no exception, so the logged text then begins with "null".
        if (task.isSuccessful()) {
            c = task.getException() +  ",  if";
        } else {
            c = task.getException() +  ",  else";
        }
        Log.d("UpdateDeviceId", c);    // Operation completed.
    }

}
