/*
 * Shows a video row's overflow popup menu and hands item clicks to VideoMenuItemClickListener with
 * the adapter, row position, clicked view and holder. The adapter's folderPath is checked with
 * equals before the menu shows, so it must not be null.
 */
package app.video.menu;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.valvivo.av_players.R;

public final class VideoMenuClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final int position;
    public final VideoListAdapter.VideoViewHolder holder;

    @Override
    public final void onClick(View view) {
        VideoListAdapter adapter = this.adapter;
        int position = this.position;
        VideoListAdapter.VideoViewHolder holder = this.holder;
        PopupMenu menu = new PopupMenu(adapter.context, view);
        menu.getMenuInflater().inflate(R.menu.all_video_menu, menu.getMenu());

        Menu menuItem = menu.getMenu();

        // the third item is hidden when the list has no folder path
        if(adapter.folderPath.equals("")){
            menuItem.getItem(2).setVisible(false);
        }

        menu.show();
        // The bind-time position is passed on, so the item handler acts on the row index as it was
        // when bound.
        menu.setOnMenuItemClickListener(new VideoMenuItemClickListener(adapter, position, view, holder));
    }

    public VideoMenuClickListener(VideoListAdapter adapter, int position, VideoListAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }
}
