package app.audio.ui;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * When isSuccessful() returns true a thank-you toast is shown; otherwise the value of
 * getException() is only logged.
 */
public final class FeedbackResultListener
        implements OnCompleteListener {
    public final Activity activity;

    @Override
    public final void onComplete(Task task) {
        Activity activity = this.activity;
        if (task.isSuccessful()) {
            Toast.makeText(activity, "Thanks for your response", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.d("UpdateDeviceId", String.valueOf(task.getException()) + ",  else");
    }

    public FeedbackResultListener(Activity activity) {
        this.activity = activity;
    }

}
