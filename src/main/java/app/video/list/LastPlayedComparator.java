/*
 * Raw Comparator that sorts PlaylistEntry items by lastPlayed, newest first. The shared INSTANCE
 * holds no state. Elements that are not PlaylistEntry throw ClassCastException.
 */
package app.video.list;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.video.PlaylistEntry;

import com.valvivo.av_players.ui.Video.PrivetVideo.PrivetVideoActivity;

import java.util.Comparator;

public  final class LastPlayedComparator implements Comparator {
    public static final LastPlayedComparator INSTANCE = new LastPlayedComparator();

    @Override
    public final int compare(Object _a, Object _b) {

        PlaylistEntry a = (PlaylistEntry) _a;
        PlaylistEntry b = (PlaylistEntry) _b;
        RecyclerView recyclerView = ((PrivetVideoActivity.recentRecyclerView));

        // Arguments are swapped for descending order. The largest lastPlayed comes first, e.g. 300
        // before 120.
        return Double.compare(b.lastPlayed, a.lastPlayed);
    }
}
