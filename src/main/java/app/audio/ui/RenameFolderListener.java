/*
 * Renames a folder on disk to the text in the dialog, then carries the new name into the stored
 * paths and the shown lists. After the File rename succeeds, it updates the clicked row at
 * position, rewrites each fTB row whose path lies under the prefix, and patches matching entries
 * in AppState.videoFolders or AppState.musicList. isAudio picks which adapter pair and which list
 * are changed.
 */
package app.audio.ui;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.folder.FolderAdapter;
import app.folder.FolderFragment;
import app.media.database.MediaDatabase;
import app.util.Helpers;
import app.video.folder.FolderListAdapter;
import app.video.folder.FolderListFragment;

import java.io.File;
import java.util.ArrayList;

public final class RenameFolderListener implements View.OnClickListener {
    public final TextView nameInput;
    public final Dialog dialog;
    public final String parentPath;
    public final String oldName;
    public final boolean isAudio;
    public final int position;
    /**
     * This is the old folder path that stored paths are matched against; the File rename itself
     * uses parentPath and oldName.
     */
    public final String prefix;
    public final Context context;

    @Override
    public final void onClick(View v) {
        TextView folderNameInput = this.nameInput;
        Dialog dialog = this.dialog;
        String parentPath = this.parentPath;
        String oldName = this.oldName;
        boolean isAudio = this.isAudio;
        int position = this.position;
        String oldPath = this.prefix;
        Context context = this.context;
        // An empty name shows a Toast and keeps the dialog open for another try.
        if (!folderNameInput.getText().toString().isEmpty()) {
            dialog.dismiss();
            final String oldFolderName = oldName;
            final String newFolderName = folderNameInput.getText().toString();
            File oldFolder = new File(parentPath, oldFolderName);
            File newFolder = new File(parentPath, newFolderName);

            // Read before the rename: the listing drops stored folders that no longer exist.
            ArrayList<String> paths = MediaDatabase.getVideoFolderPaths();
            // When renameTo fails, nothing below runs, and the rows, stored paths and lists stay
            // as they were.
            if (oldFolder.renameTo(newFolder)) {
                // For example, parentPath "/x" and the name "New" give "/x/New".
                String newPath = Helpers.newBuilderPair(parentPath, "/").append(folderNameInput.getText().toString()).toString();

                // isAudio true updates FolderListAdapter.folders and FolderListFragment's adapter;
                // false updates FolderAdapter.folders and FolderFragment's adapter. In each case
                // only the row at position changes.
                if (isAudio) {
                    FolderListAdapter.folders.get(position).name = folderNameInput.getText().toString();
                    FolderListAdapter.folders.get(position).path = newPath;
                    FolderListFragment.folderAdapter.notifyItemRangeChanged(position, 1);
                } else {
                    FolderAdapter.folders.get(position).name = folderNameInput.getText().toString();
                    FolderAdapter.folders.get(position).path = newPath;
                    FolderFragment.adapter.notifyItemRangeChanged(position, 1);
                }

                // Move every stored path below the old folder to the new folder
                for (int i=0; i<paths.size(); i++){
                    String pathStr;
                    // A path shorter than the prefix is kept whole, so substring cannot run past
                    // its end; such a path never equals the prefix.
                    if (paths.get(i).length() < oldPath.length()) {
                        pathStr = paths.get(i);
                    }else {
                        // For example, with prefix "/x/Old" (6 characters), "/x/Old/a.mp4" cuts to
                        // "/x/Old" and matches; a sibling "/x/Older" cuts the same but is left, as
                        // its next character is not '/'.
                        pathStr = paths.get(i).substring(0, oldPath.length());
                    }
                    // The length test comes first, so charAt is read only when the path is longer
                    // than the prefix; a path equal to the prefix matches too.
                    if (oldPath.equals(pathStr) && (paths.get(i).length() == oldPath.length() || paths.get(i).charAt(oldPath.length()) == '/')){
                        String oldFilePath = paths.get(i);
                        // The new stored path is newPath followed by what AppUtils.trimString
                        // returns, given the prefix length and the stored path.
                        String newFilePath = Helpers.newBuilderWith(newPath)
                                .append(AppUtils.trimString(oldPath.length(), paths.get(i), 0))
                                .toString();
                        // A failed update is printed, and the in-memory lists below are still
                        // changed.
                        SQLiteDatabase db = MediaDatabase.dbHelper.getWritableDatabase();
                        try{
                            ContentValues values = new ContentValues();
                            values.put("path", newFilePath);
                            // its songs are stored under the old path: read them again from the new one
                            values.put("aRescan", 1);
                            db.update("fTB", values, "path = ?", new String[] { oldFilePath });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Every list entry whose path equals the old stored path gets the new one,
                        // and its row is redrawn by index.
                        if (isAudio) {
                            for (int j = 0; j < AppState.videoFolders.size(); j++) {
                                if (AppState.videoFolders.get(j).path.equals(paths.get(i))) {
                                    AppState.videoFolders.get(j).path = newFilePath;
                                    FolderListFragment.folderAdapter.notifyItemChanged(j);
                                }
                            }
                        } else {
                            for (int j = 0; j < AppState.musicList.size(); j++) {
                                if (AppState.musicList.get(j).path.equals(paths.get(i))) {
                                    AppState.musicList.get(j).path = newFilePath;
                                    FolderFragment.adapter.notifyItemChanged(j);
                                }
                            }
                        }

                    }
                }

            }
        }else{
            Toast.makeText(context, "Please enter folder name", Toast.LENGTH_SHORT).show();
        }
    }

    public RenameFolderListener(TextView folderNameInput, Dialog dialog, String parentPath, String oldName, boolean isAudio, int position, String oldPath, Context context) {
        this.nameInput= folderNameInput;
        this.dialog = dialog;
        this.parentPath = parentPath;
        this.oldName = oldName;
        this.isAudio = isAudio;
        this.position =position;
        this.prefix = oldPath;
        this.context = context;
    }
}
