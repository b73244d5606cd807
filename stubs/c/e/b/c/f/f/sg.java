// Stand-in for Firebase Auth's create-account request under its short name, written for this app;
// not the library's code. Creates the account (failing when the email has one) and signs it in.
package c.e.b.c.f.f;

import com.google.firebase.auth.FirebaseUser;

public final class sg extends dj {

    private final String email;
    private final String password;

    /** The tenant id is not used: the stand-in has no tenants. */
    public sg(String email, String password, String tenantId) {
        this.email = email;
        this.password = password;
    }

    @Override
    FirebaseUser run(pg accounts) throws Exception {
        return accounts.create(email, password);
    }
}
