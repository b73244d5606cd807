package app.playlist;

import app.audio.ui.MusicHelper;

/**
 * Opens the fixed "recentPlay" list in the shared playlist detail screen.
 */
public final class RecentClickListener implements android.view.View.OnClickListener {
    public final  PlaylistFragment fragment;

    public RecentClickListener( PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(android.view.View view) {
        MusicHelper.openCategory("recentPlay", "PlayListDetails", null, this.fragment.j());
    }
}
