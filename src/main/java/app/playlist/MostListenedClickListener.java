/*
 * Opens the most listened list when its card is tapped, by asking MusicHelper.openCategory for
 * "mostListened" under "PlayListDetails", with no path.
 */
package app.playlist;

import app.audio.ui.MusicHelper;

public final class MostListenedClickListener implements android.view.View.OnClickListener {
    public final PlaylistFragment fragment;

    public MostListenedClickListener( PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(android.view.View view) {
        MusicHelper.openCategory("mostListened", "PlayListDetails", null, this.fragment.j());
    }
}
