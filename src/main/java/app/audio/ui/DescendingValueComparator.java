/*
 * Orders SongItem objects by mediaId from largest to smallest by swapping the arguments to
 * Double.compare, so 9 sorts before 3.
 */
package app.audio.ui;

import java.util.Comparator;

import app.audio.listeners.SongItem;

public final class DescendingValueComparator implements Comparator {
    public static final DescendingValueComparator instance = new DescendingValueComparator();

    @Override
    public final int compare(Object left, Object right) {
        SongItem object1 = (SongItem) left;
        SongItem object2 = (SongItem) right;
        return Double.compare(object2.mediaId, object1.mediaId);
    }
}
