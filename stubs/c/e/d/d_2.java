// Stand-in for FirebaseApp under its short name, written for this app; not the library's code;
// keeps data on the device. It only holds the application context, which the local Auth and
// Firestore stand-ins use to keep their data in the app's private storage.
package c.e.d;

import android.app.ActivityThread;
import android.content.Context;

public final class d_2 {

    private static d_2 instance;

    /** The application context; null outside an app process (data then stays in memory). */
    public final Context context;

    private d_2(Context context) {
        this.context = context;
    }

    public static synchronized d_2 getInstance() {
        if (instance == null) instance = new d_2(ActivityThread.currentApplication());
        return instance;
    }
}
