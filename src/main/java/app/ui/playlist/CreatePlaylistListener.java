/*
 * Click handler for the playlist screen's add button: it opens the shared name dialog with an
 * empty starting name, the create-new-playlist title and the enter-playlist-name hint, on the
 * fragment's activity.
 */
package app.ui.playlist;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.audio.ui.AppUtils;

import com.valvivo.av_players.R;

public final class CreatePlaylistListener implements View.OnClickListener {
    public final PlaylistFragment fragment;

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        AppUtils.showAddNameDialog(fragment.getActivity(), "", "Please enter playList", fragment.getResources().getString(R.string.create_new_playlist), false, "", fragment.getResources().getString(R.string.enter_playlist_name), true);
    }

    public CreatePlaylistListener(PlaylistFragment fragment) {
        this.fragment = fragment;
    }
}
