// Stand-in for Firebase Auth's email/password sign-in request under its short name, written for
// this app; not the library's code. Fails for an unknown email or a wrong password.
package c.e.b.c.f.f;

import com.google.firebase.auth.FirebaseUser;

public final class rh extends dj {

    private final String email;
    private final String password;

    /** The tenant id is not used: the stand-in has no tenants. */
    public rh(String email, String password, String tenantId) {
        this.email = email;
        this.password = password;
    }

    @Override
    FirebaseUser run(pg accounts) throws Exception {
        return accounts.signIn(email, password);
    }
}
