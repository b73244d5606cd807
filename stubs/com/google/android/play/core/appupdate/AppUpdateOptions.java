// Stand-in for Play Core's AppUpdateOptions, written for this app; not the library's code.
package com.google.android.play.core.appupdate;

public final class AppUpdateOptions {

    private AppUpdateOptions() {
    }

    /** No update is ever offered, so the type changes nothing. */
    public static AppUpdateOptions defaultOptions(int appUpdateType) {
        return new AppUpdateOptions();
    }
}
