// Stand-in for Play Core's in-app update module under its short name, written for this app; not
// the library's code. The module the update component (r) is built from.
package c.e.b.e.a.a;

import android.content.Context;

public final class g {

    /** The context is not needed: there is no app store to ask. */
    public g(Context context) {
    }
}
