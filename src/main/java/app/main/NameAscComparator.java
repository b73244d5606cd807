/*
 * Orders SongItem objects by title, ascending, with case-sensitive String.compareTo; anything else
 * throws ClassCastException.
 */
package app.main;

import app.audio.listeners.SongItem;

import java.util.Comparator;

public final class NameAscComparator implements Comparator {
    @Override // java.util.Comparator
    public int compare(Object obj, Object obj2) {
        return ((SongItem) obj).title.compareTo(((SongItem) obj2).title);
    }
}
