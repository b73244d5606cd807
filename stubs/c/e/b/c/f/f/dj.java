// Stand-in for Firebase Auth's internal request base class under its short name, written for this
// app; not the library's code. A request is run by the local account store (pg).
package c.e.b.c.f.f;

import c.e.d.p.p;
import c.e.d.p.u0;

public abstract class dj {

    u0 callback;

    /** Sets the app; there is only one, so nothing to keep. */
    public dj d(c.e.d.d_2 app) {
        return this;
    }

    /** Sets the callback that gets the user this request signs in. */
    public dj f(u0 callback) {
        this.callback = callback;
        return this;
    }

    /** Runs against the account store: the signed-in user, or null when none signs in. */
    abstract p run(pg accounts) throws Exception;
}
