// Stand-in for FirebaseUser under its short name, written for this app; not the library's code.
// A signed-in account of the local Auth stand-in (c.e.b.c.f.f.pg).
package c.e.d.p;

public final class p {

    private final String uid;

    public p(String uid) {
        this.uid = uid;
    }

    /** getUid. */
    public String S() {
        return uid;
    }
}
