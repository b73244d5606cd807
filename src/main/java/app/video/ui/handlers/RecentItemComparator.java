/*
 * Shared comparator that orders PlaylistEntry items by lastPlayed, largest first, used to sort the
 * recent-playback strip.
 */
package app.video.ui.handlers;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.video.PlaylistEntry;

import java.util.Comparator;

public final class RecentItemComparator implements Comparator {
    public static final RecentItemComparator INSTANCE = new RecentItemComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        PlaylistEntry first = (PlaylistEntry) o1;
        PlaylistEntry second = (PlaylistEntry) o2;
        RecyclerView recyclerView = VideoFolderFragment.recentRecyclerView;
        // The second entry is compared against the first, so larger lastPlayed values come first.
        // For example, 200 sorts ahead of 100.
        return Double.compare(second.lastPlayed, first.lastPlayed);
    }
}
