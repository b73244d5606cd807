// Stand-in for Play Core's AppUpdateInfo under its short name, written for this app; not the
// library's code. With no app store to ask, no update is ever available.
package c.e.b.e.a.a;

import android.app.PendingIntent;

public final class a_2 {

    /** updateAvailability: 1, update not available. */
    public int o() {
        return 1;
    }

    /** The intent that starts an update of this kind; null, as there is no update. */
    public PendingIntent j(c_2 options) {
        return null;
    }
}
