// Stand-in for FirebaseApp, written for this app; not the library's code;
// keeps data on the device. It only holds the application context, which the local Auth and
// Firestore stand-ins use to keep their data in the app's private storage.
package com.google.firebase;

import android.app.ActivityThread;
import android.content.Context;

public final class FirebaseApp {

    private static FirebaseApp instance;

    /** The application context; null outside an app process (data then stays in memory). */
    public final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp getInstance() {
        // Made on first use; the library throws if none was initialized.
        if (instance == null) instance = new FirebaseApp(ActivityThread.currentApplication());
        return instance;
    }
}
