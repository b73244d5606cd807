/*
 * Handles a folder row's overflow button by showing a popup menu for that row's folder. Rename
 * only shows a coming-soon snackbar; hide opens a warning dialog for the folder's path.
 */
package app.video.folder;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.core.content.ContextCompat;

import app.audio.ui.AppUtils;

import com.valvivo.av_players.R;

public class FolderMenuListener implements View.OnClickListener {

    public final FolderListAdapter adapter;
    /**
     * Bind-time row index into FolderListAdapter.folders, read when a menu item is clicked.
     */
    public final int position;

    public FolderMenuListener(FolderListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PopupMenu menu = new PopupMenu(adapter.context, view);
        menu.getMenuInflater().inflate(R.menu.folder_menu, menu.getMenu());

        menu.getMenu();

        menu.show();
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.rename){
                    AppUtils.showSnackbar(view, "This feature is coming soon", AppUtils.getThemeColor(adapter.context, new int[]{R.attr.colorPrimaryDark}), ContextCompat.getColor(adapter.context, R.color.colorAccent));
                }
                else if (item.getItemId() == R.id.hide){
                    // Reads the static folder list at click time, so it uses the path at this
                    // index in the latest list.
                    AppUtils.showWarningDialog(adapter.context, FolderListAdapter.folders.get(position).path, true, view);
                }
                // Returning false reports the click as not consumed.
                return false;
            }
        });

    }
}
