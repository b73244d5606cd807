/*
 * Shared steps for the Robolectric video tests. freshProcess must run before each test to reset
 * static app state. video plants a file whose length, frame and player info the shadows report,
 * and openVideoScreen launches the app and answers the folder picker. Every tap and menu pick
 * idles the main looper for a second of simulated time, so posted work has run before the test
 * reads the screen. Lookups such as visible, row and dialogView read only what is shown now or the
 * latest dialog, so they must follow the step that showed it.
 */
package com.valvivo.av_players.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.audio.ui.AppState;
import app.video.folder.FolderListFragment;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.R;
import com.valvivo.av_players.launch.AppLauncher;
import com.valvivo.av_players.ringtone.RingtoneTest;
import com.valvivo.av_players.ui.Video.VideoPlayersActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps of the video tests: video files on the device, the Video screen, taps, menus and dialogs. */
final class VideoApp {
    private VideoApp() {
    }

    /**
     * Forgets what an earlier test left in the app's static state (a new process starts empty),
     * runs the scan task at once, and gives the media store a provider that, like the device's,
     * answers a delete with the number of rows removed.
     */
    static void freshProcess() {
        AppState.allVideos.clear();
        AppState.categoryVideos.clear();
        AppState.videoFolders.clear();
        AppState.isLoading = false;
        FolderListFragment.folderAdapter = null;
        VideoPlayersActivity.pendingSeek = 0;
        // The AsyncTask background part now runs at once on the calling thread, so a scan started
        // by a tap is done before that tap's idle runs its result on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowContentResolver.registerProviderInternal("media", new RingtoneTest.EmptyMediaStore());
    }

    /** A video file of the given length in a folder of the device's storage, with one frame. */
    static File video(String folder, String name, int ms) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        file.createNewFile();
        // Stored as a millisecond string; 60000 is what the list shows as 1:00.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "" + ms);
        // Frame at time 1: a blank 16 by 9 bitmap is enough, as tests only check that a thumbnail
        // drawable appears.
        ShadowMediaMetadataRetriever.addFrame(RuntimeEnvironment.getApplication(), Uri.fromFile(file), 1,
                Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(ms, 0));
        return file;
    }

    /** Starts the app, opens the Video screen from the drawer and picks the folders to scan. */
    static MainActivity openVideoScreen(String... folders) throws Exception {
        MainActivity main = (MainActivity) AppLauncher.launch(null);
        drawer("Video");
        // The picker is taken as the latest dialog, so it must be the one that tapping Video
        // opened.
        Dialog picker = ShadowDialog.getLatestDialog();
        for (String folder : folders) {
            tap(picker.getWindow().getDecorView(), folder);
        }
        tap(picker.getWindow().getDecorView(), "Done");
        return main;
    }

    static void drawer(String item) {
        MainActivity.drawerLayout.openDrawer(Gravity.START);
        tap(MainActivity.navigationView, item);
    }

    /**
     * Advances the main looper's clock by one second, running what is already queued and whatever
     * is posted to run within that second; longer delays stay pending.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the visible text and lets the app act on it. */
    static void tap(View root, String text) {
        View view = AppLauncher.find(root, text);
        // The failure message lists every visible text under root, so it shows what was on screen
        // instead.
        assertNotNull(text + " in " + texts(root), view);
        view.performClick();
        idle();
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }

    static List<String> texts(View view) {
        return AppLauncher.visibleTexts(view);
    }

    static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static View dialogView() {
        return dialog().getWindow().getDecorView();
    }

    static void type(int id, String text) {
        ((TextView) dialog().findViewById(id)).setText(text);
    }

    /** Row i of the visible list with this id. */
    static View row(View root, int listId, int i) {
        // Index i counts laid-out children, the rows on screen, not adapter positions; past the
        // last row getChildAt gives null.
        return ((RecyclerView) visible(root, listId)).getChildAt(i);
    }

    /**
     * Depth first, parent before children; a view with the id that is not shown is passed over, so
     * a hidden layout gives null, which tests use to check that it is hidden.
     */
    static View visible(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = visible(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens a row's menu with its button and picks the item with this title. */
    static void menu(View button, String title) {
        tap(button);
        // The popup the button's tap showed, as the latest one ShadowPopupMenu recorded.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible() && menu.getItem(i).getTitle().toString().equals(title)) {
                // Calls the item listener directly, as a click on the item would, without showing
                // or dismissing the popup.
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** Shows the screen that the activity asked to start. */
    static Activity next(Activity from) {
        // The shadow hands out each started intent once, so a later call sees the following start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        Activity activity;
        try {
            // setup() runs create, start, postCreate, resume and visible, with the intent's extras
            // reaching the new screen.
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        idle();
        return activity;
    }

    /** Makes a video or folder private from its menu with the password the app already has. */
    static void makePrivate(View menuButton, String item, String password) {
        menu(menuButton, item);
        tap(dialogView(), "Continue");
        type(R.id.password, password);
        tap(dialogView(), "OK");
    }

    /** Waits for the image loader's background work to reach the screen. */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 2000 rounds of 10 ms, about 20 seconds: the real sleep lets the loader's threads
        // work, and the idle runs what they posted. On timeout it returns quietly, and the
        // caller's assertion fails.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
