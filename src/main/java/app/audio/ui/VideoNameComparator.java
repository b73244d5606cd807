/*
 * Orders PlaylistEntry items by name with case folded through toLowerCase, so "a.mp4" and "B.mp4"
 * compare as "a.mp4" and "b.mp4", and the first comes first.
 */
package app.audio.ui;

import java.util.Comparator;

import app.ui.video.PlaylistEntry;

/**
 * Sorts PlaylistEntry videos by lowercased name; any other type throws ClassCastException.
 */
public class VideoNameComparator implements Comparator {
    @Override
    public int compare(Object file1, Object file2) {
        String p1 = ((PlaylistEntry) file1).name.toLowerCase();
        String p2 = ((PlaylistEntry) file2).name.toLowerCase();
        return p1.compareTo(p2);
    }

    public VideoNameComparator(VideoScanTask sorter) {}
}
