// Stand-in for ExoPlayer's PlaylistTimeline (c.e.b.b.f1), written for this app; not the library's
// code. It joins the timelines of the playlist's holders in playlist order.
package c.e.b.b;

import android.util.Pair;

import c.e.b.b.z1.h0;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class f1 extends o1 {

    /** Number of windows. */
    public final int e;
    private final List<k0.a_2> holders;
    private final h0 shuffleOrder;

    public f1(Collection<k0.a_2> holders, h0 shuffleOrder) {
        this.holders = new ArrayList<>(holders);
        this.shuffleOrder = shuffleOrder;
        int windows = 0;
        for (k0.a_2 holder : this.holders) {
            windows += holder.timeline.getWindowCount();
        }
        this.e = windows;
    }

    @Override
    public int getWindowCount() {
        return e;
    }

    /** The uid of a window: its holder's uid paired with the window's uid in that holder. */
    @Override
    public Object getUidOfWindow(int windowIndex) {
        int index = windowIndex;
        for (k0.a_2 holder : holders) {
            int count = holder.timeline.getWindowCount();
            if (index >= 0 && index < count) {
                return Pair.create(holder.uid, holder.timeline.getUidOfWindow(index));
            }
            index -= count;
        }
        throw new IndexOutOfBoundsException(String.valueOf(windowIndex));
    }
}
