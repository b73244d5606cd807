/*
 * Sorts SongItem objects by duration, largest first: Double.compare gets the second item before
 * the first, so 300 sorts ahead of 120.
 */
package app.audio.ui;

import app.audio.listeners.SongItem;

import java.util.Comparator;

public final class DescendingScoreComparator implements Comparator {

    public static final DescendingScoreComparator DESCENDING = new DescendingScoreComparator();

    @Override
    public final int compare(Object first, Object second) {
        return Double.compare(((SongItem) (second)).duration, ((SongItem) (first)).duration);
    }
}
