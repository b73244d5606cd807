// Stand-in for Play Core's in-app update module, written for this app; not the library's code.
// The library's own name for it is internal, so it has a descriptive one here. The module the
// update component (AppUpdateComponent) is built from.
package com.google.android.play.core.appupdate;

import android.content.Context;

public final class AppUpdateModule {

    /** The context is not needed: there is no app store to ask. */
    public AppUpdateModule(Context context) {
    }
}
