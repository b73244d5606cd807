/*
 * Handles folder popup menu choices, and only the rename item acts. Rename opens a dialog
 * prefilled with the folder's current name. Its save button gets a RenameFolderListener given the
 * text field, the dialog, the parent directory, the old name, the position, the full path and the
 * context. Cancel closes the dialog through CancelDialogClick.
 */
package app.folder;

import android.app.Dialog;
import android.content.Context;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import app.audio.ui.CancelDialogClick;
import app.audio.ui.RenameFolderListener;

import com.valvivo.av_players.R;

import java.io.File;
import java.util.Objects;

public final class FolderMenuListener implements android.widget.PopupMenu.OnMenuItemClickListener {
    public final FolderAdapter adapter;
    public final int position;

    public FolderMenuListener(FolderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final boolean onMenuItemClick(MenuItem menuItem) {
        FolderAdapter folderAdapter = this.adapter;
        int i = this.position;
        Objects.requireNonNull(folderAdapter);
        int itemId = menuItem.getItemId();

        if (itemId == R.id.rename) {
            Context context = folderAdapter.context;
            String str = ((FolderItem) FolderAdapter.folders.get(i)).name;
            String str2 = ((FolderItem) FolderAdapter.folders.get(i)).path;
            Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.dialog_add_new_name);
            dialog.setCancelable(true);
            TextView editText = (TextView) dialog.findViewById(R.id.password);
            ((TextView) dialog.findViewById(R.id.titleTv)).setText(context.getResources().getString(R.string.rename_folder));
            editText.setHint(context.getResources().getString(R.string.enter_folder_name));
            editText.setText(str);
            Button button = (Button) dialog.findViewById(R.id.saveBtn);
            Button button2 = (Button) dialog.findViewById(R.id.cancelBtn);
            // The parent comes from the stored path: "/storage/Music/Rock" gives "/storage/Music",
            // and a path with no separator gives null.
            String parent = new File(str2).getParent();
            button.setOnClickListener(new RenameFolderListener(editText, dialog, parent, str, false, i, str2, context));
            button2.setOnClickListener(new CancelDialogClick(dialog));
            dialog.show();
        } else {
            menuItem.getItemId();
        }
        // Returning false reports the click as not consumed, for the rename branch as well.
        return false;
    }
}
