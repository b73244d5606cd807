/*
 * Stateless comparator that sorts PlaylistEntry objects by lastPlayed, newest first, for the
 * recent-videos strip.
 */
package app.ui.playlist;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.video.PlaylistEntry;

import java.util.Comparator;

/** Orders entries with the most recently played first. */
public final class RecentPlayComparator implements Comparator {
    public static final RecentPlayComparator INSTANCE = new RecentPlayComparator();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        PlaylistEntry entry = (PlaylistEntry) obj;
        PlaylistEntry entry2 = (PlaylistEntry) obj2;
        RecyclerView recyclerView = PlaylistFragment.recentRecyclerView;
        // Swapping the arguments makes the order descending: lastPlayed 200 against 100 gives a
        // negative result, so the 200 entry comes first.
        return Double.compare(entry2.lastPlayed, entry.lastPlayed);
    }
}
