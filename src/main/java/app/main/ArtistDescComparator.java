/*
 * Descending artist order for SongItem objects; for example "b" precedes "a", and "abba" precedes
 * "Zed".
 */
package app.main;

import app.audio.listeners.SongItem;

import java.util.Comparator;

public final class ArtistDescComparator implements Comparator {
    @Override // java.util.Comparator
    public int compare(Object obj, Object obj2) {
        // The arguments are swapped against ArtistAscComparator, giving descending artist order.
        return ((SongItem) obj2).artist.compareTo(((SongItem) obj).artist);
    }
}
