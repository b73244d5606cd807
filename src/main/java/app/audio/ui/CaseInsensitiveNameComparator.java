/*
 * Sorts SongItem objects by title ignoring case, using lowercase copies; as a raw Comparator it
 * throws ClassCastException for other types.
 */
package app.audio.ui;

import java.util.Comparator;

import app.audio.listeners.SongItem;

public final class CaseInsensitiveNameComparator implements Comparator {
    public static final CaseInsensitiveNameComparator instance = new CaseInsensitiveNameComparator();

    @Override
    public final int compare(Object left, Object right) {
        SongItem object1 = (SongItem) left;
        SongItem object2 = (SongItem) right;
        return object1.title.toLowerCase().compareTo(object2.title.toLowerCase());
    }
}
