// Stand-in for Play Core's AppUpdateManager under its short name, written for this app; not the
// library's code. An app-store stand-in: it answers that no update is available and starts no
// update flow.
package c.e.b.e.a.a;

import android.app.Activity;
import android.content.IntentSender;

import c.e.b.e.a.h.o;

public final class b_2 {

    /** getAppUpdateInfo. */
    public o<a_2> a() {
        return new o<>(new a_2());
    }

    /** startUpdateFlowForResult: there is no update, so no flow starts and this answers false. */
    public boolean b(a_2 info, int appUpdateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        return false;
    }
}
