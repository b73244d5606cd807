// Stand-in for Play Core's in-app update component under its short name, written for this app;
// not the library's code. Field f provides its one AppUpdateManager (b_2).
package c.e.b.e.a.a;

public final class r {

    public final Provider f;

    public r(g module) {
        b_2 manager = new b_2();
        f = () -> manager;
    }

    public interface Provider {

        /** get. */
        b_2 a();
    }
}
