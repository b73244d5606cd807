// Stand-in for ExoPlayer's MediaMetadata (c.e.b.b.s0), written for this app; not the library's
// code.
package c.e.b.b;

public final class s0 {

    public final String title;

    public s0(String title, Object unused) {
        this.title = title;
    }
}
