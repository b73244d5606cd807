/*
 * Handles the playlist row's popup menu, acting on the playlist at the captured position. Delete
 * opens a confirmation dialog and rename opens the name dialog, both through AppUtils.
 */
package app.ui.playlist;

import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;

import app.audio.ui.AppUtils;

import com.valvivo.av_players.R;

import java.util.Objects;

public final class PlaylistMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final PlaylistAdapter adapter;
    public final int position;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        PlaylistAdapter adapter = this.adapter;
        int itemPosition = this.position;
        Objects.requireNonNull(adapter);
        // The playlist name and the "deletePlaylist" tag go to the confirmation dialog, which
        // carries out the deletion.
        if (item.getItemId() == R.id.delete) {
            Context context = adapter.context;
            String playlistName = adapter.categories.get(itemPosition).name;
            AppUtils.showConfirmationDialog(context, playlistName, null, "Are you sure  delete this playList", "deletePlaylist", true);
        } else if (item.getItemId() == R.id.rename) {
            Context context2 = adapter.context;
            String playlistName2 = adapter.categories.get(itemPosition).name;
            // Unlike the create dialog, this one starts with the current playlist name already
            // filled in.
            AppUtils.showAddNameDialog(context2, playlistName2, "Please enter playList", adapter.context.getResources().getString(R.string.rename_playlist), false, "", adapter.context.getResources().getString(R.string.enter_playlist_name), true);
        }
        // Returns true for every item, so the click counts as handled even for ids other than
        // delete and rename.
        return true;
    }

    public PlaylistMenuListener(PlaylistAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }
}
