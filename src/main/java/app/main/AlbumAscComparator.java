/*
 * Ascending album order for SongItem objects; uppercase sorts before lowercase, so album "Zoo"
 * precedes "abc".
 */
package app.main;

import app.audio.listeners.SongItem;

import java.util.Comparator;

public final class AlbumAscComparator implements Comparator {
    @Override // java.util.Comparator
    public int compare(Object obj, Object obj2) {
        // Sorts by album text with case-sensitive String.compareTo.
        return ((SongItem) obj).album.compareTo(((SongItem) obj2).album);
    }
}
