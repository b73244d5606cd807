/*
 * Completion callback that logs the task's exception, which is null on success, tagged with the
 * branch that ran.
 */
package app.audio.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Stateless, so the shared INSTANCE can serve every task.
 */
public final class SaveDeviceIdListener implements OnCompleteListener {
    public static final SaveDeviceIdListener INSTANCE = new SaveDeviceIdListener();

    @Override
    public final void onComplete(Task task) {
        String c;
        FirebaseFirestore firestore = FirestoreHelper.firestore;
        if (task.isSuccessful()) {
            c = task.getException() +  ",  if";
        } else {
            c = task.getException() +  ",  else";
        }
        Log.d("SaveDeviceId", c);
    }

}
