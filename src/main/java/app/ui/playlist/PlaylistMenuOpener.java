/*
 * Opens the playlist_menu popup anchored on a row's menu icon and hands item clicks to a
 * PlaylistMenuListener that keeps the same adapter and position.
 */
package app.ui.playlist;

import android.view.View;
import android.widget.PopupMenu;

import com.valvivo.av_players.R;

import java.util.Objects;

public final class PlaylistMenuOpener implements View.OnClickListener {
    public final PlaylistAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        PlaylistAdapter adapter = this.adapter;
        int itemPosition = this.position;
        Objects.requireNonNull(adapter);
        // The adapter's context, not the clicked view's, is used to build the popup.
        PopupMenu menu = new PopupMenu(adapter.context, view);
        menu.getMenuInflater().inflate(R.menu.playlist_menu, menu.getMenu());
        menu.show();
        menu.setOnMenuItemClickListener(new PlaylistMenuListener(adapter, itemPosition));
    }

    public PlaylistMenuOpener(PlaylistAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
