// Stand-in for AndroidX ContextCompat under its short name (b.i.d.a_2), written for this app; not
// the library's code.
package b.i.d;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

/** ContextCompat under short names: a = checkSelfPermission, b = getColor, c = startForegroundService. */
public class a_2 extends ContextCompat {
    public static int a(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }

    public static int b(Context context, int id) {
        return getColor(context, id);
    }

    public static void c(Context context, Intent intent) {
        startForegroundService(context, intent);
    }
}
