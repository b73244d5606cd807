/*
 * Runs when document "F" of collection "A" has been read. It takes the counter "C" from the
 * result, builds one entry whose keys end in that number, and writes the entry together with the
 * next counter value through FirestoreHelper.firestore. Depending on the snapshot stored at
 * construction, the write's completion goes to FeedbackUpdateResultListener or
 * FeedbackResultListener with the stored activity. A failed read is only logged.
 */
package app.audio.ui;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Appends one numbered entry to document "F" of collection "A" and increments "C" in the same
 * write.
 */
public final class FeedbackAppendListener implements OnCompleteListener<DocumentSnapshot> {
    public final String feedback;
    public final DocumentSnapshot document;
    public final Activity activity;

    public FeedbackAppendListener(String feedback, DocumentSnapshot document, Activity activity) {
        this.feedback = feedback;
        this.document = document;
        this.activity = activity;
    }

    @Override public final void onComplete(Task<DocumentSnapshot> task) {
        String feedback = this.feedback;
        DocumentSnapshot document = this.document;
        Activity activity = this.activity;
        if (task.isSuccessful()) {
            DocumentSnapshot snapshot = task.getResult();

            // "C" holds the entry counter; the new entry's keys carry the current value as suffix
            Object l = snapshot.get("C", DocumentSnapshot.ServerTimestampBehavior.NONE);
            // "C" must be present and hold a whole number, which Firestore returns as Long.
            long i = (Long) l;
            Map<String, Object> customFeedback = new HashMap<>();
            // For example, with C = 3 this writes D3, B3 and I3 and sets C to 4.
            customFeedback.put("D" + i, feedback);
            // serverTimestamp is a marker that Firestore replaces with the server's time when the
            // write is applied.
            customFeedback.put("B" + i, FieldValue.serverTimestamp());
            customFeedback.put("I" + i, FirestoreHelper.deviceId);
            customFeedback.put("C", i + 1);

            // Chooses between update and set from the snapshot given at construction, not from
            // this task's result. set replaces the whole document with these four fields.
            if (document.exists()) {
                FirestoreHelper.firestore.collection("A").document("F").update(customFeedback)
                        .addOnCompleteListener(new FeedbackUpdateResultListener(activity));
            } else
                FirestoreHelper.firestore.collection("A").document("F").set(customFeedback)
                        .addOnCompleteListener(new FeedbackResultListener(activity));
        }else{
            // The user sees nothing in this case; only the log records it.
            Log.d("UpdateDeviceId", task.getException() + ",  else");
        }
    }
}
