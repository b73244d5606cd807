// Stand-in for ExoPlayer's MediaSourceList (c.e.b.b.x0), written for this app; not the library's
// code. Only its holder class is used.
package c.e.b.b;

import c.e.b.b.z1.MaskingMediaSource;
import c.e.b.b.z1.x;

public final class x0 {

    private x0() {
    }

    /**
     * MediaSourceHolder: one playlist entry, its source wrapped in a MaskingMediaSource (a) and a
     * uid (b). Sources are prepared one at a time, when played, so preparation is always lazy.
     */
    public static final class c_2 {
        public final MaskingMediaSource a;
        public final Object b = new Object();

        public c_2(x source, boolean useLazyPreparation) {
            this.a = new MaskingMediaSource(source);
        }
    }
}
