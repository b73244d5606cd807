// Stand-in for Play Core's AppUpdateOptions under its short name, written for this app; not the
// library's code.
package c.e.b.e.a.a;

public final class c_2 {

    private c_2() {
    }

    /** defaultOptions(appUpdateType); no update is ever offered, so the type changes nothing. */
    public static c_2 c(int appUpdateType) {
        return new c_2();
    }
}
