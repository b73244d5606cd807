// Stand-in for Play Core's AppUpdateManager, written for this app; not the library's code. An
// app-store stand-in: it answers that no update is available and starts no update flow.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.tasks.Task;

public final class AppUpdateManager {

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        // Complete at once here; the library's task waits for the store.
        return new Task<>(new AppUpdateInfo());
    }

    /** There is no update, so no flow starts and this answers false. */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int appUpdateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        return false;
    }
}
