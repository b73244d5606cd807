// Stand-in for Firebase Auth's sign-in result callback under its short name, written for this
// app; not the library's code. When a request carrying it signs an account in, the account
// becomes the FirebaseAuth's current user (field currentUser).
package c.e.d.p;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public final class u0 {

    private final FirebaseAuth auth;

    public u0(FirebaseAuth auth) {
        this.auth = auth;
    }

    public void onSignedIn(FirebaseUser user) {
        auth.currentUser = user;
    }
}
