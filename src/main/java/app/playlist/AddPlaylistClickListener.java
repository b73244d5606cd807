/*
 * Opens the shared add-name dialog from the playlist screen's plus icon. It passes an empty
 * starting name, "Please enter playList", and the create-playlist title and playlist-name hint
 * from resources to AppUtils.showAddNameDialog.
 */
package app.playlist;

import app.audio.ui.AppUtils;

import com.valvivo.av_players.R;

public final class AddPlaylistClickListener implements android.view.View.OnClickListener {
    public final PlaylistFragment fragment;

    public AddPlaylistClickListener( PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(android.view.View view) {

        AppUtils.showAddNameDialog(this.fragment.j(), "", "Please enter playList", this.fragment.getResources().getString(R.string.create_new_playlist), false, "", this.fragment.getResources().getString(R.string.enter_playlist_name), false);


    }
}
