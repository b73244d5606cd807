/*
 * Last step after FeedbackAppendListener updates an existing document "F": it reports the outcome
 * through a short toast on the activity given at construction when the update succeeded.
 */
package app.audio.ui;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Shows a thank-you toast on one outcome of the task. On the other it only logs task.getException() under
 * "UpdateDeviceId".
 */
public final class FeedbackUpdateResultListener implements OnCompleteListener {

    public final Activity activity;

    public FeedbackUpdateResultListener(Activity activity) {

        this.activity = activity;

    }

    @Override
    public final void onComplete(Task task) {

        Activity activity = this.activity;
        if (task.isSuccessful()) {
            Toast.makeText(activity, "Thanks for your response", Toast.LENGTH_SHORT).show();
        } else {
            Log.d("UpdateDeviceId", task.getException() + ", " + " else");
        }
    }

}
