// Stand-in for Firebase Auth's ActionCodeSettings under its short name, written for this app; not
// the library's code. Only carried by the password-reset request; the local stand-in sends no mail.
package c.e.d.p;

public final class a_2 {

    /** Request type (1 = password reset). */
    public int m;

    public a_2(a_3 builder) {
    }

    /** ActionCodeSettings.Builder. */
    public static final class a_3 {
    }
}
