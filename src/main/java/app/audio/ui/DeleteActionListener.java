/*
 * Runs one of four actions when a dialog's confirm button is pressed, chosen by the action string:
 * deleting a video file, returning a hidden video to the public list, deleting a playlist, or
 * deleting an audio file. Each file delete removes the file first. The media store, the shared
 * AppState lists and the open screens change only when that succeeds, and a snackbar then reports
 * the result on the row's window. The static AudioFragment.canStartService flag is cleared while a
 * file delete runs and set back afterwards. The dialog is dismissed after every action, including
 * an unrecognised one.
 */
package app.audio.ui;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import app.audio.listeners.AudioFragment;
import app.playlist.PlaylistFragment;
import c.b.a.j.a.song.SongsFragment;
import app.ringtone.MyRingtoneFragment;
import app.media.database.MediaDatabase;
import app.ui.video.AllVideoFragment;
import com.valvivo.av_players.ui.Audio.CategoryDetails.CategoryDetailsActivity;
import com.valvivo.av_players.ui.Video.VideoCategoryDetails.VideoCategoryDetailsActivity;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.Objects;

/**
 * Built for one confirmation dialog; every field is final, so a listener only ever acts on the
 * action and path it was made with.
 */
public final class DeleteActionListener implements View.OnClickListener {

    /**
     * One of deleteVideo, removePrivateVideo, deletePlaylist or deleteMp3Songs; any other value
     * does nothing but close the dialog.
     */
    public final String action;
    /**
     * Read only by deletePlaylist, where it picks the private playlist table over the ordinary
     * one.
     */
    public final boolean isPrivate;
    /**
     * A file path for the file actions, but the playlist name for deletePlaylist.
     */
    public final String filePath;
    public final View anchorView;
    public final Context context;
    public final Dialog dialog;

    public DeleteActionListener(String action, boolean isPrivate, String filePath, View anchorView, Context context, Dialog dialog) {

        this.action = action;
        this.isPrivate = isPrivate;
        this.filePath = filePath;
        // The window of the row: the row itself is rebuilt with the list before the message shows.
        this.anchorView = anchorView == null ? null : anchorView.getRootView();
        this.context = context;
        this.dialog = dialog;

    }

    @Override
    public final void onClick(View view) {
        // Switching on a String throws a NullPointerException for a null action, before the dialog
        // is dismissed.
        switch (action) {
            case "deleteVideo":
                // While the flag is false a second delete cannot start; a click in that state only
                // closes the dialog.
                if (AudioFragment.canStartService) {
                    AudioFragment.canStartService = false;
                    File file_delete = new File(filePath);
                    // The video collection of the shared storage, where the scanned folders are.
                    Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    // If this delete fails, for example because the file is missing or cannot be
                    // written, the store and the lists stay as they were and the failure text is
                    // shown.
                    boolean isDeleted = new File(filePath).delete();
                    String text = "Can' t be Deleted : ";
                    if (isDeleted) {
                        // The media-store row is removed only once the file itself is gone. It is
                        // matched by its _data value, passed as a bound argument.
                        context.getContentResolver().delete(
                                uri,
                                "_data=?",
                                new String[]{file_delete.getAbsolutePath()}
                        );
                        // Entries are matched by exact path equality in the category list and then
                        // in the all-videos list; a path that is in neither list changes nothing.
                        for (int i = 0; i < AppState.categoryVideos.size(); i++) {
                            if (filePath.equals(
                                    AppState.categoryVideos.get(i).filePath)) {
                                AppState.categoryVideos.remove(i);
                            }
                        }
                        for (int i = 0; i < AppState.allVideos.size(); i++) {
                            if (filePath.equals(
                                    AppState.allVideos.get(i).filePath)) {
                                AppState.allVideos.remove(i);
                            }
                        }
                        // Each adapter is null until its screen has been built, so the refresh is
                        // skipped for a screen that does not exist yet.
                        if (AllVideoFragment.videoAdapter != null) {
                            AllVideoFragment.videoAdapter.notifyDataSetChanged();
                        }
                        if (VideoCategoryDetailsActivity.adapter != null) {
                            VideoCategoryDetailsActivity.adapter.notifyDataSetChanged();
                        }
                        text = "Video Deleted : ";
                    }
                    // The message uses the prefix chosen above and is shown on the root view
                    // captured in the constructor.
                    Snackbar.make(anchorView, text, Snackbar.LENGTH_LONG).show();
                    // Set back so that the next delete can run.
                    AudioFragment.canStartService = true;
                }
                break;
            // This undoes hiding a video. The parent folder count rises by one in storage and
            // memory, the privacy flag is cleared, and the video moves from the private list back
            // into allVideos.
            case "removePrivateVideo":
                // Every folder whose path equals the video's parent directory gets its count
                // raised in the database and on the in-memory folder. For example, /x/Movies/a.mp4
                // takes /x/Movies from 4 to 5.
                for (int i = 0; i < AppState.videoFolders.size(); i++) {
                    if (Objects.equals(new File(filePath).getParent(), AppState.videoFolders.get(i).path)) {
                        MediaDatabase.updateFolderVideoSize(new File(filePath).getParent(), AppState.videoFolders.get(i).videoCount + 1);
                        AppState.videoFolders.get(i).videoCount = AppState.videoFolders.get(i).videoCount + 1;
                    }
                }

                // Clears the private flag on the database row keyed by this path.
                MediaDatabase.updateVideoPrivate(filePath, false);
                // The video is looked up in the static list behind the private screen. The matched
                // item is added to allVideos before it is removed from that list, and the private
                // list then reloads.
                for (int i = 0; i < app.video.list.AllVideoFragment.videos.size(); i++) {
                    if (filePath.equals(
                            app.video.list.AllVideoFragment.videos.get(i).filePath)) {
                        AppState.allVideos.add(app.video.list.AllVideoFragment.videos.get(i));
                        app.video.list.AllVideoFragment.videos.remove(i);
                        app.video.list.AllVideoFragment.loadVideos();
                    }
                }
                break;
            case "deletePlaylist":
                if (isPrivate) {
                    // Private playlists are kept in pvTB; every row with this name is deleted.
                    MediaDatabase.dbHelper.getWritableDatabase().delete("pvTB", "name = ?", new String[]{filePath});
                    if (app.ui.playlist.PlaylistFragment.playlistAdapter != null) {
                        app.ui.playlist.PlaylistFragment.loadCategories();
                    }
                } else {
                    // An ordinary playlist is deleted from pTB, and its songs from psTB, where the
                    // playlist name is stored in the type column.
                    MediaDatabase.dbHelper.getWritableDatabase().delete("pTB", "name = ?", new String[]{filePath});
                    MediaDatabase.dbHelper.getWritableDatabase().delete("psTB", "type = ?", new String[]{filePath});
                    if (PlaylistFragment.adapter != null) {
                        PlaylistFragment.refreshPlaylists();
                    }
                    // When MusicHelper marks the category details screen as visible, that screen's
                    // static activity is finished.
                    if (MusicHelper.categoryDetailsVisible) {
                        CategoryDetailsActivity.activity.finish();
                    }
                }
                break;
            case "deleteMp3Songs":
                if (AudioFragment.canStartService) {
                    AudioFragment.canStartService = false;
                    File audioFile = new File(filePath);
                    // MediaStore picks the content URI from the path, so a file on internal
                    // storage maps to the internal audio collection and any other path to the
                    // external one.
                    Uri uri = MediaStore.Audio.Media.getContentUriForPath(audioFile.getAbsolutePath());
                    String text = "Can' t be Deleted : ";
                    if (new File(filePath).delete()) {
                        context.getContentResolver().
                                delete(uri,
                                        "_data=?",
                                        new String[]{audioFile.getAbsolutePath()});
                        // The path is removed from all songs, and from the category and ringtone
                        // lists when those lists exist.
                        for (int i = 0; i < AppState.allSongs.size(); i++) {
                            if (filePath.equals(
                                    AppState.allSongs.get(i).path)) {
                                AppState.allSongs.remove(i);
                            }
                        }
                        if (CategoryDetailsActivity.songs != null) {
                            for (int i = 0; i < CategoryDetailsActivity.songs.size(); i++) {
                                if (filePath.equals(
                                        CategoryDetailsActivity.songs.get(i).path)) {
                                    CategoryDetailsActivity.songs.remove(i);
                                }
                            }
                        }
                        if (MyRingtoneFragment.ringtones != null) {
                            for (int i = 0; i < MyRingtoneFragment.ringtones.size(); i++) {
                                if (filePath.equals(
                                        MyRingtoneFragment.ringtones.get(i).path)) {
                                    MyRingtoneFragment.ringtones.remove(i);
                                }
                            }
                        }
                        // The ringtone and song screens reload through SongsFragment's static
                        // context, not through this listener's context.
                        if (MyRingtoneFragment.adapter != null) {
                            MyRingtoneFragment.loadRingtones(SongsFragment.context);
                        }
                        if (SongsFragment.adapter != null) {
                            SongsFragment.loadSongs(SongsFragment.context);
                        }
                        // The category details list is rebuilt only when that screen's adapter
                        // exists.
                        if (CategoryDetailsActivity.adapter != null) {
                            CategoryDetailsActivity.setupList();
                        }
                        text = "File Deleted : ";
                    }
                    Snackbar.make(anchorView, text, Snackbar.LENGTH_LONG).show();

                    AudioFragment.canStartService = true;
                }
        }
        // Runs after every case, once any delete and its message are done.
        dialog.dismiss();
    }
}
