// Stand-in for ExoPlayer's MaskingMediaSource, written for this app; not the library's code. The
// app never names it: it reaches it as x0.c_2.a. It wraps a source and, until the source is
// prepared, stands for it with a timeline of one window (n).
package c.e.b.b.z1;

import c.e.b.b.o1;
import c.e.b.b.r0;

public final class MaskingMediaSource implements x {

    public final x source;
    /** The placeholder timeline: one window, whose uid is the media item. */
    public final o1 n;

    public MaskingMediaSource(x source) {
        this.source = source;
        r0 item = source.getMediaItem();
        this.n = new o1() {
            @Override
            public int getWindowCount() {
                return 1;
            }

            @Override
            public Object getUidOfWindow(int windowIndex) {
                if (windowIndex != 0) {
                    throw new IndexOutOfBoundsException(String.valueOf(windowIndex));
                }
                return item;
            }
        };
    }

    @Override
    public r0 getMediaItem() {
        return source.getMediaItem();
    }
}
