package app.audio.ui;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

/**
 * Shows a thank-you toast on one outcome of the task. On the other it only logs task.h() under
 * "UpdateDeviceId".
 */
public final class FeedbackUpdateResultListener implements c.e.b.c.j.d_2 {

    public final Activity activity;

    public FeedbackUpdateResultListener(Activity activity) {

        this.activity = activity;

    }

    @Override
    public final void a(c.e.b.c.j.h task) {

        Activity activity = this.activity;
        if (task.l()) {
            Toast.makeText(activity, "Thanks for your response", Toast.LENGTH_SHORT).show();
        } else {
            Log.d("UpdateDeviceId", task.h() + ", " + " else");
        }
    }

}
