// Stand-in for Firebase Auth's email/password sign-in request, written for this app; not the
// library's code. The library has only an internal name for it; this is a descriptive one. Fails for an unknown email or a wrong password.
package com.google.android.gms.internal.firebase_auth;

import com.google.firebase.auth.FirebaseUser;

public final class SignInWithEmailAndPasswordRequest extends AuthRequest {

    private final String email;
    private final String password;

    /** The tenant id is not used: the stand-in has no tenants. */
    public SignInWithEmailAndPasswordRequest(String email, String password, String tenantId) {
        this.email = email;
        this.password = password;
    }

    @Override
    FirebaseUser run(AuthApiClient accounts) throws Exception {
        // There is no limit on wrong passwords here; Firebase Auth throttles repeated failures.
        return accounts.signIn(email, password);
    }
}
