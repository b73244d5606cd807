/*
 * Static back-press helpers. Both entry points end in finish on the given activity, so they behave
 * the same.
 */
package com.valvivo.av_players;

import android.app.Activity;

/**
 * Back handling shared by the screens: closes the screen the user is on, as Back does on Android.
 */
public final class AppExitHandler {
    private AppExitHandler() {
    }

    public static void handleBack(Activity activity) {
        activity.finish();
    }

    public static void handleBackPressed(Activity activity) {
        handleBack(activity);
    }
}
