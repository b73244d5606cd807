// Stand-in for Firebase Auth's request base class, written for this app; not the library's code.
// The library has only an internal name for it; AuthRequest is a descriptive one. A request is
// run by the local account store (AuthApiClient).
package com.google.android.gms.internal.firebase_auth;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.SignInCallback;

public abstract class AuthRequest {

    SignInCallback callback;

    /** Sets the app; there is only one, so nothing to keep. */
    public AuthRequest setApp(FirebaseApp app) {
        return this;
    }

    /** Sets the callback that gets the user this request signs in. */
    public AuthRequest setCallback(SignInCallback callback) {
        this.callback = callback;
        return this;
    }

    /** Runs against the account store: the signed-in user, or null when none signs in. */
    abstract FirebaseUser run(AuthApiClient accounts) throws Exception;
}
