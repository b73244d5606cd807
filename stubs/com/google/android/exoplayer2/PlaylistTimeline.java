// Stand-in for ExoPlayer's PlaylistTimeline, written for this app; not the library's
// code. It joins the timelines of the playlist's holders in playlist order.
package com.google.android.exoplayer2;

import android.util.Pair;

import com.google.android.exoplayer2.source.ShuffleOrder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PlaylistTimeline extends Timeline {

    /** Number of windows. */
    public final int windowCount;
    private final List<ExoPlayerImpl.MediaSourceHolderSnapshot> holders;
    /**
     * Kept but never read, so window order is always playlist order.
     */
    private final ShuffleOrder shuffleOrder;

    public PlaylistTimeline(Collection<ExoPlayerImpl.MediaSourceHolderSnapshot> holders,
                            ShuffleOrder shuffleOrder) {
        this.holders = new ArrayList<>(holders);
        this.shuffleOrder = shuffleOrder;
        int windows = 0;
        for (ExoPlayerImpl.MediaSourceHolderSnapshot holder : this.holders) {
            windows += holder.timeline.getWindowCount();
        }
        this.windowCount = windows;
    }

    @Override
    public int getWindowCount() {
        return windowCount;
    }

    /** The uid of a window: its holder's uid paired with the window's uid in that holder. */
    @Override
    public Object getUidOfWindow(int windowIndex) {
        int index = windowIndex;
        for (ExoPlayerImpl.MediaSourceHolderSnapshot holder : holders) {
            int count = holder.timeline.getWindowCount();
            if (index >= 0 && index < count) {
                return Pair.create(holder.uid, holder.timeline.getUidOfWindow(index));
            }
            index -= count;
        }
        throw new IndexOutOfBoundsException(String.valueOf(windowIndex));
    }
}
