/*
 * Orders SongItems by lowercased title, so "beta" sorts after "Alpha"; titles must be non-null.
 * Each comparison also stages "ASC" on the shared editor without applying it.
 */
package app.audio.ui;

import com.valvivo.av_players.MainActivity;

import app.audio.listeners.SongItem;

import java.util.Comparator;

public final class NameComparator implements Comparator {
    public static final NameComparator INSTANCE = new NameComparator();

    @Override
    public final int compare(Object songItem, Object songItem2) {
        SongItem songItem3 = (SongItem) songItem;
        SongItem songItem4 = (SongItem) songItem2;
        int sortBy = LoadAllSongsTask.sortBy;
        MainActivity.preferencesEditor.putString("SortByNameASCDesc", "ASC");
        return songItem3.title.toLowerCase().compareTo(songItem4.title.toLowerCase());
    }
}
