// Stand-in for Firebase Auth's internal request base class under its short name, written for this
// app; not the library's code. A request is run by the local account store (pg).
package c.e.b.c.f.f;

import c.e.d.p.u0;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseUser;

public abstract class dj {

    u0 callback;

    /** Sets the app; there is only one, so nothing to keep. */
    public dj d(FirebaseApp app) {
        return this;
    }

    /** Sets the callback that gets the user this request signs in. */
    public dj f(u0 callback) {
        this.callback = callback;
        return this;
    }

    /** Runs against the account store: the signed-in user, or null when none signs in. */
    abstract FirebaseUser run(pg accounts) throws Exception;
}
