// Stand-in for Glide's DownsampleStrategy (c.c.a.l.x.c.l), written for this app; not the library's
// code. How far a picture may be subsampled while decoding.
package c.c.a.l.x.c;

public final class l {

    /** FIT_CENTER: keep at least the size of the picture fitted into the target. */
    public static final l a = new l(false);
    /** CENTER_OUTSIDE: keep the target covered. */
    public static final l c_4 = new l(true);

    public final boolean cover;

    private l(boolean cover) {
        this.cover = cover;
    }
}
