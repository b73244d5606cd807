// Stand-in for ExoPlayer's ExoPlayerLibraryInfo (c.e.b.b.n0), written for this app; not the
// library's code.
package c.e.b.b;

public final class n0 {

    /** The default user agent: the library name and the version the app was built with. */
    public static final String a = "ExoPlayerLib/2.12.3";

    private n0() {
    }
}
