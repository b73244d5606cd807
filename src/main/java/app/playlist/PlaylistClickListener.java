/*
 * Opens a playlist's details screen by name when its row is tapped, but only while
 * PlaylistAdapter.enabled is true. Taps that arrive after the playlist fragment has paused do
 * nothing.
 */
package app.playlist;

import app.audio.ui.MusicHelper;

import java.util.Objects;

public final class PlaylistClickListener implements android.view.View.OnClickListener {
    public final PlaylistAdapter adapter;
    public final int position;

    public PlaylistClickListener( PlaylistAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    public final void onClick(android.view.View view) {
        PlaylistAdapter playlistAdapter = this.adapter;

        int i = this.position;
        Objects.requireNonNull(playlistAdapter);
        if (PlaylistAdapter.enabled) {
            MusicHelper.openCategory(((PlaylistItem) playlistAdapter.playlists.get(i)).name, "PlayListDetails", null, playlistAdapter.context);
        }
    }
}
