// Stand-in for Play services' Preconditions and logging helpers under a short name, written for
// this app; not the library's code.
package c.e.b.c.c;

import android.util.Log;

public final class l {

    private l() {
    }

    /** checkNotEmpty: the string itself, or IllegalArgumentException when null or empty. */
    public static String i(String string) {
        if (string == null || string.isEmpty()) throw new IllegalArgumentException("The string is null or empty");
        return string;
    }

    /** Logs an error with its cause. */
    public static void B2(String message, Throwable error) {
        Log.e("PlayServices", message, error);
    }
}
