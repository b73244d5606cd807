/*
 * Builds and shows the overflow popup for one VideoAdapter row, anchored at the tapped button. It
 * then hands item taps to a VideoMenuItemClickListener for the same adapter, position and view.
 */
package app.video.list;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import app.util.Helpers;

import com.valvivo.av_players.R;

import java.util.Objects;

public final class VideoMenuClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final int position;

    public VideoMenuClickListener(VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        VideoAdapter adapter = this.adapter;
        int position = this.position;

        Objects.requireNonNull(adapter);

        PopupMenu popup = new PopupMenu(adapter.context, v);
        popup.getMenuInflater().inflate(R.menu.all_video_menu, popup.getMenu());

        Menu menu1 = popup.getMenu();

        // The menu is inflated fresh on each tap, so these visibility and title changes apply only
        // to this popup, with the private item relabelled as remove_private.
        Helpers.setItemsVisible(menu1, 2, false, 4, false);
        MenuItem privateItem = menu1.findItem(R.id.privet);
        privateItem.setTitle(R.string.remove_private);

        popup.show();

        popup.setOnMenuItemClickListener(
                new VideoMenuItemClickListener(adapter, position, v));
    }
}
