// Stand-in for Play Core's in-app update component, written for this app; not the library's
// code. The library's own name for it is internal, so it has a descriptive one here. Field
// appUpdateManager provides its one AppUpdateManager; instance holds the one component of the app,
// made on first use (MainActivity).
package com.google.android.play.core.appupdate;

public final class AppUpdateComponent {

    public static AppUpdateComponent instance;

    public final Provider appUpdateManager;

    public AppUpdateComponent(AppUpdateModule module) {
        AppUpdateManager manager = new AppUpdateManager();
        appUpdateManager = () -> manager;
    }

    public interface Provider {

        AppUpdateManager get();
    }
}
