// Stand-in for Firebase Auth's password-reset email request under its short name, written for this
// app; not the library's code. Succeeds for an email that has an account and fails otherwise; no
// mail can be sent from here.
package c.e.b.c.f.f;

import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.FirebaseUser;

public final class nh extends dj {

    private final String email;

    /** Settings, tenant id and request type are not used: there is one kind of request here. */
    public nh(String email, ActionCodeSettings settings, String tenantId, String requestType) {
        this.email = email;
    }

    @Override
    FirebaseUser run(pg accounts) throws Exception {
        accounts.find(email);
        return null;
    }
}
