// Stand-in for Firebase Auth's create-account request, written for this app; not the library's
// code. The library has only an internal name for it; this is a descriptive one. Creates the account (failing when the email has one) and signs it in.
package com.google.android.gms.internal.firebase_auth;

import com.google.firebase.auth.FirebaseUser;

public final class CreateUserWithEmailAndPasswordRequest extends AuthRequest {

    private final String email;
    private final String password;

    /** The tenant id is not used: the stand-in has no tenants. */
    public CreateUserWithEmailAndPasswordRequest(String email, String password, String tenantId) {
        this.email = email;
        this.password = password;
    }

    @Override
    FirebaseUser run(AuthApiClient accounts) throws Exception {
        // There is no email format check here; Firebase Auth rejects a badly formatted email.
        return accounts.create(email, password);
    }
}
