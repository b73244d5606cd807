/*
 * Orders SongItem objects by title, descending, by swapping the arguments to String.compareTo.
 */
package app.main;

import app.audio.listeners.SongItem;

import java.util.Comparator;

public final class NameDescComparator implements Comparator {
    @Override // java.util.Comparator
    public int compare(Object obj, Object obj2) {
        return ((SongItem) obj2).title.compareTo(((SongItem) obj).title);
    }
}
