// Stand-in for Firebase Auth's password-reset email request, written for this app; not the
// library's code. The library has only an internal name for it; this is a descriptive one. Succeeds for an email that has an account and fails otherwise; no
// mail can be sent from here.
package com.google.android.gms.internal.firebase_auth;

import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.FirebaseUser;

public final class SendPasswordResetEmailRequest extends AuthRequest {

    private final String email;

    /** Settings, tenant id and request type are not used: there is one kind of request here. */
    public SendPasswordResetEmailRequest(String email, ActionCodeSettings settings, String tenantId, String requestType) {
        this.email = email;
    }

    @Override
    FirebaseUser run(AuthApiClient accounts) throws Exception {
        accounts.find(email);
        return null;
    }
}
