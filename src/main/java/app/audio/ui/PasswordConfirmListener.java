/*
 * Checks the password typed into a dialog against the one saved in MainActivity's preferences, and
 * on a match performs the protected step. For the private screen it opens PrivetVideoActivity.
 * Otherwise it hides either a whole folder or a single video, updating the database rows, the
 * shared AppState lists and the visible adapters. A wrong password or an empty field leaves the
 * dialog open and shows a warning snackbar.
 */
package app.audio.ui;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import app.media.database.MediaDatabase;
import app.ui.video.AllVideoFragment;
import app.video.folder.FolderListFragment;
import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.R;
import com.valvivo.av_players.ui.Video.PrivetVideo.PrivetVideoActivity;
import com.valvivo.av_players.ui.Video.VideoCategoryDetails.VideoCategoryDetailsActivity;

import java.io.File;
import java.util.Objects;

public final class PasswordConfirmListener implements View.OnClickListener {

    public final EditText passwordInput;
    /**
     * When true, a correct password opens the private-videos screen instead of hiding anything.
     */
    public final boolean isPrivate;
    public final Context context;
    /**
     * Chooses between hiding the folder at filePath (true) and hiding the single video file at
     * filePath (false).
     */
    public final boolean fromDatabase;
    /**
     * A folder path or a video file path, depending on fromDatabase.
     */
    public final String filePath;
    public final Dialog dialog;
    public final View anchorView;
    public final InputMethodManager inputMethodManager;

    public PasswordConfirmListener(EditText passwordInput, boolean isPrivate, Context context, boolean fromDatabase, String filePath, Dialog dialog, View anchorView, InputMethodManager inputMethodManager) {

        this.passwordInput = passwordInput;
        this.isPrivate = isPrivate;
        this.context = context;
        this.fromDatabase = fromDatabase;
        this.filePath = filePath;
        this.dialog = dialog;
        this.anchorView = anchorView;
        this.inputMethodManager = inputMethodManager;

    }

    @Override
    public final void onClick(View view) {

        // Empty input goes to the focus-and-warn branch at the end and is never compared.
        if (!passwordInput.getText().toString().isEmpty()) {
            // The typed text must match the stored av_players_password preference exactly.
            if (MainActivity.preferences.getString("av_players_password", "").equals(passwordInput.getText().toString())) {
                if (isPrivate) {
                    Intent it = new Intent(context, PrivetVideoActivity.class);
                    context.startActivity(it);
                } else {
                    if (fromDatabase) {
                        SQLiteDatabase db = MediaDatabase.dbHelper.getWritableDatabase();
                        try {
                            ContentValues cv = new ContentValues();
                            // Marks the folder row private and resets its vCheck to 0. A database
                            // error is only printed, and the in-memory updates below still run.
                            cv.put("vPrivet", true);
                            cv.put("vCheck", 0);
                            db.update("fTB", cv, "path = ?", new String[]{filePath});
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The folder entry is dropped from the folder list by exact path match.
                        for (int i = 0; i < AppState.videoFolders.size(); i++) {
                            if (filePath.equals(
                                    AppState.videoFolders.get(i).path)) {
                                AppState.videoFolders.remove(i);
                            }
                        }
                        // The folder's videos leave the all-videos list as well.
                        for (int i = AppState.allVideos.size() - 1; i >= 0; i--) {
                            // A video is removed when its parent directory equals the folder path
                            // exactly, so videos in subfolders stay. Walking from the end keeps
                            // the indices of unvisited items stable as entries are removed.
                            if (filePath.equals(new File(AppState.allVideos.get(i).filePath).getParent())) {
                                AppState.allVideos.remove(i);
                            }
                        }
                        if (AllVideoFragment.videoAdapter != null) {
                            AllVideoFragment.videoAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // The row is marked private first, then its folder's count drops by one in
                        // the database and in memory, for example from 5 to 4.
                        MediaDatabase.updateVideoPrivate(filePath, true);
                        for (int i = 0; i < AppState.videoFolders.size(); i++) {

                            if (Objects.equals(new File(filePath).getParent(), AppState.videoFolders.get(i).path)) {

                                MediaDatabase.updateFolderVideoSize(new File(filePath).getParent(), AppState.videoFolders.get(i).videoCount - 1);
                                AppState.videoFolders.get(i).videoCount = AppState.videoFolders.get(i).videoCount - 1;
                            }
                        }
                        // The video leaves allVideos and the category list, and each removal
                        // rebinds or redraws the matching screen.
                        for (int i = 0; i < AppState.allVideos.size(); i++) {
                            if (filePath.equals(
                                    AppState.allVideos.get(i).filePath)) {
                                AppState.allVideos.remove(i);
                                AllVideoFragment.bindVideoAdapter();
                            }
                        }
                        for (int i = 0; i < AppState.categoryVideos.size(); i++) {
                            if (filePath.equals(
                                    AppState.categoryVideos.get(i).filePath)) {
                                AppState.categoryVideos.remove(i);
                                VideoCategoryDetailsActivity.showFolderList();
                            }
                        }
                    }
                    // The folder list is redrawn in both hide cases, if its adapter exists.
                    if (FolderListFragment.folderAdapter != null) {
                        FolderListFragment.folderAdapter.notifyDataSetChanged();
                    }
                }
                // The dialog closes only after a correct password.
                dialog.dismiss();
            } else {
                AppUtils.showSnackbar(anchorView, "Please enter the correct password",
                        ContextCompat.getColor(context, R.color.warningLight),
                        ContextCompat.getColor(context, R.color.black));
            }
        } else {
            passwordInput.requestFocus();
            // The keyboard is requested only when the input method reports that it is accepting
            // text.
            if (inputMethodManager.isAcceptingText()) {
                inputMethodManager.showSoftInput(passwordInput, 1);
            }
            AppUtils.showSnackbar(anchorView, "Please enter password ",
                    ContextCompat.getColor(context, R.color.warningLight),
                    ContextCompat.getColor(context, R.color.black));
        }
    }
}
