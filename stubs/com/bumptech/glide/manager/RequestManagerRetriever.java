// Stand-in for Glide's RequestManagerRetriever, written for this app; not the
// library's code.
package com.bumptech.glide.manager;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class RequestManagerRetriever {

    /** A RequestManager for the activity. */
    public RequestManager get(Activity activity) {
        // A new manager on each call, not one kept per activity.
        return Glide.with(activity);
    }
}
