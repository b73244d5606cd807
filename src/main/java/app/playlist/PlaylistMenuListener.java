/*
 * Handles playlist popup choices by position in the adapter's list. Delete asks AppUtils for a
 * confirmation dialog tagged "deletePlaylist" with the playlist name. Rename opens the shared
 * add-name dialog prefilled with the current name, the rename title and the hint. Every choice,
 * even one matching neither item, returns true, so the click counts as consumed.
 */
package app.playlist;

import android.view.MenuItem;

import app.audio.ui.AppUtils;

import com.valvivo.av_players.R;

import java.util.Objects;

public final class PlaylistMenuListener implements android.widget.PopupMenu.OnMenuItemClickListener {
    public final PlaylistItemClickListener holder;
    public final int position;

    public PlaylistMenuListener(PlaylistItemClickListener  holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    public final boolean onMenuItemClick(MenuItem menuItem) {
        PlaylistItemClickListener playlistHolder = this.holder;
        int i = this.position;
        Objects.requireNonNull(playlistHolder);
        int itemId = menuItem.getItemId();
        if (itemId == R.id.delete) {
            PlaylistAdapter playlistAdapter = playlistHolder.adapter;
            // The position is read at click time, so the list must not have shifted since the row
            // was bound.
            AppUtils.showConfirmationDialog(playlistAdapter.context, (playlistAdapter.playlists.get(i)).name, null, "Are you sure  delete this playList", "deletePlaylist", false);
        } else if (itemId == R.id.rename) {
            PlaylistAdapter playlistAdapter1 = playlistHolder.adapter;
            AppUtils.showAddNameDialog(playlistAdapter1.context, (playlistAdapter1.playlists.get(i)).name, "Please enter playList", playlistHolder.adapter.context.getResources().getString(R.string.rename_playlist), false, "", playlistHolder.adapter.context.getResources().getString(R.string.enter_playlist_name), false);
        }
        return true;
    }
}
