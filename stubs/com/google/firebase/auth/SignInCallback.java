// Stand-in for Firebase Auth's sign-in result callback, written for this app; not the library's
// code. The library has only an internal name for it; SignInCallback is a descriptive one. When a request carrying it signs an account in, the account
// becomes the FirebaseAuth's current user (field currentUser).
package com.google.firebase.auth;

public final class SignInCallback {

    private final FirebaseAuth auth;

    public SignInCallback(FirebaseAuth auth) {
        this.auth = auth;
    }

    public void onSignedIn(FirebaseUser user) {
        auth.currentUser = user;
    }
}
