/*
 * Handles the confirm button of a name-entry dialog for three actions, chosen by comparing the
 * action string with string resources: creating a playlist, renaming a playlist, or renaming a
 * song file. Playlist names are written to table pvTB for video or pTB for audio, and song paths
 * to sTB and psTB, all through the shared MediaDatabase.dbHelper. After a successful write it
 * refreshes whichever static list adapters are non-null and dismisses the dialog. Rejected input
 * leaves the dialog open and shows a toast instead.
 */
package app.audio.ui;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.audio.rename.SongRenamer;
import app.media.database.MediaDatabase;
import app.storage.PathUtils;
import app.playlist.PlaylistFragment;
import app.playlist.PlaylistItem;
import app.util.Helpers;

import com.valvivo.av_players.R;
import com.valvivo.av_players.ui.Audio.CategoryDetails.CategoryDetailsActivity;

/**
 * All fields are set once by the constructor; oldName is read only by the playlist rename branch,
 * and path only by the audio create branch and the song rename branch.
 */
public final class PlaylistSaveListener implements View.OnClickListener {

    public final TextView inputField;
    public final String action;
    public final Context context;
    public final boolean isVideo;
    public final boolean addToPlaylist;
    public final String path;
    public final Dialog dialog;
    public final String oldName;
    public final String emptyMessage;


    /**
     * An empty field only shows emptyMessage, and an action matching none of the three resource
     * strings does nothing at all.
     */
    @Override
    public final void onClick(View v) {
        TextView inputField = this.inputField;
        String action = this.action;
        Context context = this.context;
        boolean isVideo = this.isVideo;
        boolean addToPlaylist = this.addToPlaylist;
        String path = this.path;
        Dialog dialog = this.dialog;
        String oldName = this.oldName;
        String emptyMessage = this.emptyMessage;

        // Check if input field is empty
        if (!inputField.getText().toString().isEmpty()) {
            // A playlist name is taken when a playlist of the same kind already has it.
            boolean nameUsed = false;
            // The match is exact and case-sensitive, and only the list for the current kind is
            // searched, so an audio playlist and a video playlist can share a name.
            for (PlaylistItem item : isVideo ? AppState.videoPlaylists : AppState.playlists) {
                if (item.name.equals(inputField.getText().toString())) nameUsed = true;
            }
            // The action is compared with localized resource text, so the caller must pass that
            // same resource string for a branch to run.
            if (action.equals(context.getResources().getString(R.string.create_new_playlist))) {
                // Logic for creating a new playlist
                if (!nameUsed) {
                    // Accepts at most 17 characters: a 17-character name passes, while an
                    // 18-character one gets the toast.
                    if (inputField.getText().toString().length() < 18) {
                        String name = inputField.getText().toString();
                        if (isVideo) {
                            // New playlists start with an empty description and a zero-length
                            // image blob.
                            byte[] imageBytes = new byte[0];
                            SQLiteDatabase db = MediaDatabase.dbHelper.getWritableDatabase();
                            ContentValues values = new ContentValues();
                            values.put("name", name);
                            values.put("des", "");
                            values.put("image", imageBytes);
                            db.insert("pvTB", null, values);
                            // The static refresh is skipped when the adapter is null.
                            if (app.ui.playlist.PlaylistFragment.playlistAdapter != null) app.ui.playlist.PlaylistFragment.loadCategories();
                        } else {
                            byte[] imageBytes = new byte[0];
                            SQLiteDatabase db = MediaDatabase.dbHelper.getWritableDatabase();
                            ContentValues values = new ContentValues();
                            values.put("name", name);
                            values.put("des", "");
                            values.put("image", imageBytes);
                            db.insert("pTB", null, values);
                            // When addToPlaylist is set, the song at path is added under the new
                            // name, and this runs only after the playlist row has been inserted.
                            if (addToPlaylist) MediaDatabase.addPlaylistSong(path, name);
                            if (PlaylistFragment.adapter != null) PlaylistFragment.refreshPlaylists();
                        }
                        dialog.dismiss();
                    } else {
                        Toast.makeText(context, "Maximum Character 18", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "This playlist is already saved", Toast.LENGTH_SHORT).show();
                }
            } else if (action.equals(context.getResources().getString(R.string.rename_playlist))) {
                // Logic for renaming a playlist
                if (!nameUsed) {
                    if (inputField.getText().toString().length() < 18) {
                        String name = inputField.getText().toString();
                        if (isVideo) {
                            SQLiteDatabase db = MediaDatabase.dbHelper.getWritableDatabase();
                            ContentValues values = new ContentValues();
                            values.put("name", name);
                            // Rows are matched by name, so every row in the table holding oldName
                            // takes the new name.
                            db.update("pvTB", values, "name = ?", new String[]{oldName});
                            MediaDatabase.addPlaylistSongType(oldName, name, "");
                            if (app.ui.playlist.PlaylistFragment.playlistAdapter != null) app.ui.playlist.PlaylistFragment.loadCategories();
                        } else {
                            SQLiteDatabase db = MediaDatabase.dbHelper.getWritableDatabase();
                            ContentValues values = new ContentValues();
                            values.put("name", name);
                            db.update("pTB", values, "name = ?", new String[]{oldName});
                            MediaDatabase.addPlaylistSongType(oldName, name, "");
                            if (PlaylistFragment.adapter != null) PlaylistFragment.refreshPlaylists();
                            // The audio branch also rebuilds the category details list when its
                            // adapter exists.
                            if (CategoryDetailsActivity.adapter != null) CategoryDetailsActivity.setupList();
                        }
                        dialog.dismiss();
                    } else {
                        Toast.makeText(context, "Maximum Character 18", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "This playlist is already saved", Toast.LENGTH_SHORT).show();
                }
            } else if (action.equals(context.getResources().getString(R.string.rename_songs))) {
                // Logic for renaming a song
                String fullPath = PathUtils.getParentDir(path) + inputField.getText().toString() +
                        (path.lastIndexOf('.') >= 0 ? path.substring(path.lastIndexOf('.')) : "");

                // SongRenamer is not invoked when a file already exists at the new path.
                if (!Helpers.fileExists(fullPath)) {
                    // Only the constructor is called and the object is not kept; the database rows
                    // below are rewritten to fullPath right after it.
                    new SongRenamer(path, inputField.getText().toString());
                    dialog.dismiss();

                    // Update song database
                    SQLiteDatabase db1 = MediaDatabase.dbHelper.getWritableDatabase();
                    // The date is read from the file at fullPath, so it belongs to the renamed
                    // file.
                    String date = AppUtils.formatFileDate(fullPath, false);
                    ContentValues values = new ContentValues();
                    values.put("path", fullPath);
                    values.put("date", date);
                    // Matches the song row by its old path and stores the new path along with the
                    // new file date.
                    db1.update("sTB", values, "path = ?", new String[]{path});
                    if (PlaylistFragment.adapter != null) PlaylistFragment.refreshPlaylists();

                    // Update playlist database
                    SQLiteDatabase db2 = MediaDatabase.dbHelper.getWritableDatabase();
                    ContentValues val = new ContentValues();
                    val.put("path", fullPath);
                    // psTB rows also key songs by path, so they need the same old-to-new rewrite
                    // or playlist entries would keep the old path.
                    db2.update("psTB", val, "path = ?", new String[]{path});
                } else {
                    Toast.makeText(context, "This song is already saved", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(context, emptyMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores every argument unchanged with no null checks; onClick reads inputField, action and
     * context on every click.
     */
    public PlaylistSaveListener(TextView inputField, String action, Context context, boolean isVideo,
                                boolean addToPlaylist, String path, Dialog dialog, String oldName,
                                String emptyMessage) {
        this.inputField = inputField;
        this.action = action;
        this.context = context;
        this.isVideo = isVideo;
        this.addToPlaylist = addToPlaylist;
        this.path = path;
        this.dialog = dialog;
        this.oldName = oldName;
        this.emptyMessage = emptyMessage;
    }
}
