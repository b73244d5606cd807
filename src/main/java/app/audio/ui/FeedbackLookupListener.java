package app.audio.ui;

import android.app.Activity;
import android.util.Log;

/**
 * Starts a follow-up request from FirestoreHelper.firestore. Its completion goes to
 * FeedbackAppendListener with the feedback text, this task's document and the activity.
 */
public final class FeedbackLookupListener implements c.e.b.c.j.d_2 {

    public final String feedback;
    public final Activity activity;

    public FeedbackLookupListener(String feedback, Activity activity) {

        this.feedback = feedback;
        this.activity = activity;

    }

    @Override
    public final void a(c.e.b.c.j.h task) {

        String feedback = this.feedback;
        Activity activity = this.activity;
        if (task.l()) {
            c.e.d.u.g document = (c.e.d.u.g) task.i();
            FirestoreHelper.firestore.a("A").a("F").a().b(new FeedbackAppendListener(feedback, document, activity));

        } else {
            // The other branch only logs task.h(), and no follow-up request is made.
            Log.d("CheckingDeviceId", "get failed with ", task.h());
        }
    }
}
