// Stand-in for AndroidX ContextCompat (androidx.core.content.ContextCompat), written for this app;
// not the library's code.
package androidx.core.content;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;

/** Context helpers. */
public class ContextCompat {
    protected ContextCompat() {
    }

    /** PERMISSION_GRANTED or PERMISSION_DENIED for this process. */
    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) {
            throw new NullPointerException("permission must be non-null");
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /** The color of the resource id in the context's theme. */
    public static int getColor(Context context, int id) {
        // Context.getColor exists only from API 23, so this stub fails below it, while AndroidX
        // reads the color from the resources there.
        return context.getColor(id);
    }

    /** Starts the service as a foreground service where the platform requires it (API 26+). */
    public static void startForegroundService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
