/*
 * Opens the favourite songs list when its card is tapped, by asking MusicHelper.openCategory for
 * "FavoriteSongs" under "PlayListDetails", with no path.
 */
package app.playlist;

import app.audio.ui.MusicHelper;

public final class FavoriteClickListener implements android.view.View.OnClickListener {
    public final PlaylistFragment fragment;

    public FavoriteClickListener(PlaylistFragment fragment) {
        this.fragment = fragment;
    }


    public final void onClick(android.view.View view) {
        MusicHelper.openCategory("FavoriteSongs", "PlayListDetails", null, this.fragment.j());
    }


}
