// Stand-in for Play Core's AppUpdateInfo, written for this app; not the library's code. With no
// app store to ask, no update is ever available.
package com.google.android.play.core.appupdate;

import android.app.PendingIntent;

public final class AppUpdateInfo {

    /** 1, update not available. */
    public int updateAvailability() {
        // Fixed here; the library reports the store's answer.
        return 1;
    }

    /**
     * The intent that starts an update of this kind (the library's own name for it is internal);
     * null, as there is no update.
     */
    public PendingIntent getPendingIntent(AppUpdateOptions options) {
        return null;
    }
}
