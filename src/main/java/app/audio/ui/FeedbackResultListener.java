package app.audio.ui;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

/**
 * When l() returns true a thank-you toast is shown; otherwise the value of h() is only logged.
 */
public final class FeedbackResultListener
        implements c.e.b.c.j.d_2 {
    public final Activity activity;

    @Override
    public final void a(c.e.b.c.j.h task) {
        Activity activity = this.activity;
        if (task.l()) {
            Toast.makeText(activity, "Thanks for your response", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.d("UpdateDeviceId", String.valueOf(task.h()) + ",  else");
    }

    public FeedbackResultListener(Activity activity) {
        this.activity = activity;
    }

}
