/*
 * Opens the detail screen for one folder when its row is tapped. It passes the folder's name and
 * path from the adapter's static list under the "FolderDetail" type, using the adapter's context.
 */
package app.folder;

import android.view.View;

import app.audio.ui.MusicHelper;

import java.util.Objects;

public final class FolderClickListener implements android.view.View.OnClickListener {
    public final FolderAdapter adapter;
    public final int position;

    public FolderClickListener(FolderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View view) {
        FolderAdapter folderAdapter = this.adapter;
        int i = this.position;
        Objects.requireNonNull(folderAdapter);
        MusicHelper.openCategory(((FolderItem) FolderAdapter.folders.get(i)).name, "FolderDetail", ((FolderItem) FolderAdapter.folders.get(i)).path, folderAdapter.context);
    }
}
