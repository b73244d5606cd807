/*
 * Runs when an earlier read completes. On success it treats the result as a DocumentSnapshot and
 * fetches document "F" of collection "A". It then passes the feedback text, that earlier snapshot
 * and the activity on to FeedbackAppendListener, which decides how to write.
 */
package app.audio.ui;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

/**
 * Starts a follow-up request from FirestoreHelper.firestore. Its completion goes to
 * FeedbackAppendListener with the feedback text, this task's document and the activity.
 */
public final class FeedbackLookupListener implements OnCompleteListener {

    public final String feedback;
    public final Activity activity;

    public FeedbackLookupListener(String feedback, Activity activity) {

        this.feedback = feedback;
        this.activity = activity;

    }

    @Override
    public final void onComplete(Task task) {

        String feedback = this.feedback;
        Activity activity = this.activity;
        if (task.isSuccessful()) {
            // The raw Task yields an Object, so a result that is not a DocumentSnapshot throws
            // ClassCastException here.
            DocumentSnapshot document = (DocumentSnapshot) task.getResult();
            FirestoreHelper.firestore.collection("A").document("F").get().addOnCompleteListener(new FeedbackAppendListener(feedback, document, activity));

        } else {
            // The other branch only logs task.getException(), and no follow-up request is made.
            Log.d("CheckingDeviceId", "get failed with ", task.getException());
        }
    }
}
