/*
 * Shows the folder row's popup menu, anchored on the tapped icon. Choices from it go to a
 * FolderMenuListener holding the same adapter and position.
 */
package app.folder;

import android.view.Menu;
import android.view.View;

import com.valvivo.av_players.R;

import java.util.Objects;

public final class FolderMenuClickListener implements android.view.View.OnClickListener {
    public final FolderAdapter adapter;
    public final int position;

    public FolderMenuClickListener(FolderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View view) {
        FolderAdapter folderAdapter = this.adapter;
        int i = this.position;
        Objects.requireNonNull(folderAdapter);

        android.widget.PopupMenu popupMenu1 = new android.widget.PopupMenu(folderAdapter.context, view);
        popupMenu1.getMenuInflater().inflate(R.menu.folder_menu, popupMenu1.getMenu());
        Menu menu = popupMenu1.getMenu();
        // The second menu entry, index 1, is hidden before showing; this needs the menu resource
        // to define at least two items, or getItem throws.
        menu.getItem(1).setVisible(false);
        popupMenu1.show();
        popupMenu1.setOnMenuItemClickListener(new FolderMenuListener(folderAdapter, i));
    }
}
