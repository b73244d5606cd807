// Stand-in for Firebase Auth's sign-in result callback under its short name, written for this
// app; not the library's code. When a request carrying it signs an account in, the account
// becomes the FirebaseAuth's current user (field f).
package c.e.d.p;

import com.google.firebase.auth.FirebaseAuth;

public final class u0 {

    private final FirebaseAuth auth;

    public u0(FirebaseAuth auth) {
        this.auth = auth;
    }

    public void onSignedIn(p user) {
        auth.f = user;
    }
}
