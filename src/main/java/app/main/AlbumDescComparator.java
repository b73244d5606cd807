/*
 * Descending album order for SongItem objects; for example "b" precedes "a", and "abc" precedes
 * "Zoo".
 */
package app.main;

import app.audio.listeners.SongItem;

import java.util.Comparator;

public final class AlbumDescComparator implements Comparator {
    @Override // java.util.Comparator
    public int compare(Object obj, Object obj2) {
        // The arguments are swapped against AlbumAscComparator, giving descending album order.
        return ((SongItem) obj2).album.compareTo(((SongItem) obj).album);
    }
}
