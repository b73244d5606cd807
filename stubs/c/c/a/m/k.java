// Stand-in for Glide's RequestManagerRetriever (c.c.a.m.k), written for this app; not the
// library's code.
package c.c.a.m;

import android.app.Activity;

import c.c.a.b_2;
import c.c.a.h;

public final class k {

    /** get(Activity): a RequestManager for the activity. */
    public h b(Activity activity) {
        return b_2.d(activity);
    }
}
