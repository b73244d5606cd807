/*
 * Shows the playlist row's popup menu, anchored on the tapped icon. Its choices go to a
 * PlaylistMenuListener, which gets this listener so it can reach the adapter and its list.
 */
package app.playlist;

import android.view.View;

import com.valvivo.av_players.R;

public class PlaylistItemClickListener implements android.view.View.OnClickListener {
    public final PlaylistAdapter adapter;
    public final int position;

    public PlaylistItemClickListener(PlaylistAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    public void onClick(View view) {
        android.widget.PopupMenu popupMenu1 = new android.widget.PopupMenu(this.adapter.context, view);
        popupMenu1.getMenuInflater().inflate(R.menu.playlist_menu, popupMenu1.getMenu());
        popupMenu1.show();
        popupMenu1.setOnMenuItemClickListener(new PlaylistMenuListener(this, this.position));
    }
}
