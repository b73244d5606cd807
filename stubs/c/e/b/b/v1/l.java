// Stand-in for ExoPlayer's FrameworkMediaDrm (c.e.b.b.v1.l), written for this app; not the
// library's code. Only its default provider is reached, on the DRM path, which the stand-in
// player does not play.
package c.e.b.b.v1;

public final class l {

    /** The default provider. */
    public static final l a = new l();

    private l() {
    }
}
