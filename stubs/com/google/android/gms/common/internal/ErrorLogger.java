// Stand-in for a Play services logging helper, written for this app; not the library's code. The
// library has only an internal name for it; ErrorLogger is a descriptive one.
package com.google.android.gms.common.internal;

import android.util.Log;

public final class ErrorLogger {

    private ErrorLogger() {
    }

    /** Logs an error with its cause. */
    public static void logError(String message, Throwable error) {
        Log.e("PlayServices", message, error);
    }
}
