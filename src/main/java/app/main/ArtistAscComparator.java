/*
 * Ascending artist order for SongItem objects; uppercase sorts before lowercase, so artist "Zed"
 * precedes "abba".
 */
package app.main;

import app.audio.listeners.SongItem;

import java.util.Comparator;

public final class ArtistAscComparator implements Comparator {
    @Override // java.util.Comparator
    public int compare(Object obj, Object obj2) {
        // Sorts by artist text with case-sensitive String.compareTo.
        return ((SongItem) obj).artist.compareTo(((SongItem) obj2).artist);
    }
}
