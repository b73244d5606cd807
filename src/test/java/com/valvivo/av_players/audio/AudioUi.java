/*
 * Test helpers that stand in for a user of the audio screens. They write song files and their
 * tags, reset the app's static state and launch it, find on-screen views by exact text, and tap,
 * type, pick menu items, and press Back and Up. Screen changes are tracked by hand in two stacks:
 * opened turns the app's next started intent into a real activity pushed on top, and settle pops
 * every finishing screen and resumes the one beneath. Every action ends by idling the main looper,
 * and the scan's background work runs inline, so results are in place when a helper returns. A
 * view counts only when it is shown with a non-empty visible area, so hidden tabs are never
 * matched.
 */
package com.valvivo.av_players.audio;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.R;
import com.valvivo.av_players.ui.Audio.CategoryDetails.CategoryDetailsActivity;
import com.valvivo.av_players.ui.MyFunctions.Service.PlayerService;
import com.valvivo.av_players.launch.AppLauncher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import app.audio.ui.AppState;
import app.audio.ui.FirestoreHelper;
import app.audio.ui.MediaScanner;
import app.audio.ui.MusicHelper;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drives the audio screens as a user would: files on storage, taps, menus, dialogs, Back and Up. */
final class AudioUi {
    /** The screens the user went through, the one on top first. */
    static final ArrayDeque<Activity> screens = new ArrayDeque<>();
    /** The controllers of the screens over the first one, the one on top first. */
    static final ArrayDeque<ActivityController<? extends Activity>> controllers = new ArrayDeque<>();

    /** A song file on external storage whose tags (as a device would read them) are artist, album, duration. */
    static File song(String folder, String name, String artist, String album, int seconds) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The 64 zero bytes give the file a size, which the details dialog shows as 0.06 KB
            // (64 / 1024 = 0.0625).
            out.write(new byte[64]);
        }
        // A null artist registers no tags at all, so the retriever has nothing for this path, as
        // with Delta.
        if (artist != null) {
            tags(file, artist, album, seconds);
        }
        return file;
    }

    /** The tags read from the file at its (new) place. */
    static void tags(File file, String artist, String album, int seconds) {
        // Metadata is keyed by absolute path, so a renamed file has no tags until this is called
        // for its new path.
        String path = file.getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_ARTIST, artist);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_ALBUM, album);
        // Duration is given in milliseconds: 185 seconds becomes 185000.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(seconds * 1000));
    }

    /** Alpha and Beta (album First) in Music, Gamma in Podcasts; Ann sings Alpha and Gamma. */
    static void library() throws Exception {
        // Durations of 185, 61 and 5 seconds show as 3:05, 1:01 and 0:05.
        song("Music", "Alpha.mp3", "Ann", "First", 185);
        song("Music", "Beta.mp3", "Bob", "First", 61);
        song("Podcasts", "Gamma.mp3", "Ann", "Third", 5);
    }

    /** Starts the app as a new process would (the app keeps its state in static fields). */
    static Activity start() throws Exception {
        // These static lists, flags and the current song can survive from an earlier test in the
        // same run, so each is put back to its first-launch value.
        AppState.allSongs.clear();
        AppState.albums.clear();
        AppState.artists.clear();
        AppState.musicList.clear();
        AppState.pathList.clear();
        AppState.playlists.clear();
        AppState.checkedAudioFolders.clear();
        AppState.filePaths.clear();
        MediaScanner.excludedAudioPaths.clear();
        MediaScanner.lastQuery = "";
        if (MainActivity.currentActivity != null) {
            // (FirestoreHelper can only be loaded once the app has an activity)
            FirestoreHelper.isDeviceUploaded = true;
        }
        MusicHelper.hasPendingPrefs = false;
        MusicHelper.categoryDetailsVisible = false;
        CategoryDetailsActivity.firstLoad = true;
        CategoryDetailsActivity.loadAttempts = 0;
        // nothing plays yet
        PlayerService.mediaPlayer = null;
        PlayerService.currentQueue.clear();
        MainActivity.serviceBound = false;
        AppState.currentSongPath = "";
        // the scan's background task runs at once, so each tap completes before the next
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // MediaStore calls resolve to the MediaProvider below, so deletes through the content
        // resolver reach it and report one row removed.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaProvider());
        // Both stacks start empty, and main, launched without a controller, goes in as the bottom
        // screen. As a result, controllers always holds one entry fewer than screens.
        screens.clear();
        controllers.clear();
        screens.push(AppLauncher.launch(null));
        return screens.peek();
    }

    /** Starts the app on the library, ticks every folder in the first-run picker and saves. */
    static Activity startWithLibrary() throws Exception {
        library();
        Activity main = start();
        // The first run shows the folder picker, and ticking every folder makes the scan list all
        // three songs.
        tap(dialog(), "Select all");
        tap(dialog(), "Done");
        return main;
    }

    static void idle() {
        // Runs the main-looper tasks that fall due within the next two seconds of looper time,
        // delayed posts included, so a tap's follow-up work is done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static Activity top() {
        return screens.peek();
    }

    static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the newest dialog counts, and it must still be showing. Its decor view lets find
        // and tap search inside that dialog's window alone.
        assertTrue("a dialog is showing", dialog != null && dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    static View root(Activity activity) {
        // The decor view covers the activity's toolbar and content, so lookups see that whole
        // window but nothing in a dialog.
        return activity.getWindow().getDecorView();
    }

    /** The texts the user sees under root (views inside the window), in layout order. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // Texts come in AppLauncher.visibleTexts order and are kept only if find locates them as a
        // shown TextView under root.
        for (String text : AppLauncher.visibleTexts(root)) {
            View view = find(root, text);
            if (view != null) {
                texts.add(text);
            }
        }
        return texts;
    }

    /** The list the user sees under root: the texts of the rows of its (first visible) RecyclerView. */
    static List<String> list(View root) {
        // The first RecyclerView in depth-first order among shown views is used. A tagged song row
        // gives three texts: title, artist and duration.
        RecyclerView list = findList(root);
        assertNotNull("a list is showing", list);
        return AppLauncher.visibleTexts(list);
    }

    /** Texts in sorted order, for lists that keep the order the files were found in. */
    static List<String> sorted(List<String> texts) {
        // A copy is sorted, so the caller's list keeps its order.
        List<String> sorted = new ArrayList<>(texts);
        java.util.Collections.sort(sorted);
        return sorted;
    }

    static List<String> sorted(String... texts) {
        return sorted(java.util.Arrays.asList(texts));
    }

    static RecyclerView findList(View view) {
        // Subtrees that are not shown or have no visible area are skipped, so lists on hidden tabs
        // are never returned.
        if (!onScreen(view)) {
            return null;
        }
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean onScreen(View view) {
        // isShown requires the view and all its ancestors to be visible and attached.
        // getGlobalVisibleRect returns false when the view is fully clipped or zero-sized.
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /** The first on-screen view showing exactly text. */
    static View find(View view, String text) {
        if (!onScreen(view)) {
            return null;
        }
        // Whole text only, so Alpha does not match Alpha.mp3. The first match in depth-first order
        // wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps what shows text (the nearest view under the finger that reacts to taps). */
    static void tap(View root, String text) {
        View view = find(root, text);
        // On failure, the message lists the texts that were on screen.
        assertNotNull("'" + text + "' on screen: " + texts(root), view);
        tap(view);
    }

    static void tap(View view) {
        // Climbs to the nearest clickable ancestor, so a tap on a row's title goes to the row that
        // handles it.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        assertTrue(onScreen(view));
        // performClick runs the listener at once, and idle then lets posted work finish before the
        // next step.
        view.performClick();
        idle();
    }

    /** Taps the menu icon (id) of the list row that shows text. */
    static void rowMenu(View root, String text, int id) {
        View row = find(root, text);
        assertNotNull("'" + text + "' on screen: " + texts(root), row);
        // Climbs to the RecyclerView's direct child, the row, so findViewById finds the icon of
        // this row and not that of the first row with the same id.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row.findViewById(id));
    }

    /** Chooses an item of the popup menu now open; it must be one the user can see. */
    static void choose(int id) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        android.view.MenuItem item = popup.getMenu().findItem(id);
        // A hidden item fails the test even though its listener could still be called.
        assertTrue(item.getTitle() + " is offered", item.isVisible());
        // If the item sits in a submenu, the entry that opens it must be visible too.
        for (int i = 0; i < popup.getMenu().size(); i++) {
            android.view.MenuItem group = popup.getMenu().getItem(i);
            if (group.hasSubMenu() && group.getSubMenu().findItem(id) != null) {
                assertTrue(group.getTitle() + " is offered", group.isVisible());
            }
        }
        // The listener the app set on the popup is called with the item, as a click on it would
        // do, and its effects are then idled.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
        idle();
    }

    /** Types text into the name dialog and taps Save. */
    static void name(String text) {
        ((TextView) dialog().findViewById(R.id.password)).setText(text);
        // When the app refuses a name with a toast, the tests call name again, which works only
        // while a name dialog is still showing.
        tap(dialog(), "Save");
    }

    /** Types into the toolbar search of the screen on top. */
    static void search(String query) {
        android.widget.Toolbar toolbar = top().findViewById(R.id.toolbars);
        ((android.widget.SearchView) toolbar.getMenu().findItem(R.id.search_option).getActionView()).setQuery(query, false);
        idle();
    }

    /** The screen the app asked for: the one on top is paused and the new one shown over it. */
    static Activity opened() throws Exception {
        // Takes and removes the oldest intent the app started, so intents already read elsewhere
        // with getNextStartedActivity are not opened here.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a screen was opened", intent);
        // The screen underneath is paused first, as the system does before showing a new one.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(top());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the new activity through create, start and resume with the app's own
        // intent, so its extras reach it.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        screens.push(controller.get());
        controllers.push(controller);
        idle();
        return top();
    }

    static Activity back() {
        // onBackPressed lets the screen decide whether to finish, and settle then removes it if it
        // did.
        top().onBackPressed();
        return settle();
    }

    /** Taps the toolbar's Up button. */
    static Activity up() {
        android.widget.Toolbar toolbar = top().findViewById(R.id.toolbars);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The first ImageButton child of the toolbar is taken as the Up button.
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                tap(toolbar.getChildAt(i));
                return settle();
            }
        }
        // A toolbar with no such child fails the test.
        throw new AssertionError("no Up button");
    }

    /**
     * Screens that finished go away and the one below comes back. (Robolectric relaunches a
     * finishing screen that calls recreate(); on a device the relaunched one goes with the record,
     * and the controller holds whichever instance is current.)
     */
    static Activity settle() {
        idle();
        boolean closed = false;
        // Pops from the top while screens are finishing, driving each controller through pause,
        // stop and destroy, so several screens finishing at once all go.
        while (top().isFinishing()) {
            screens.pop();
            controllers.pop().pause().stop().destroy();
            closed = true;
        }
        // The screen now on top is resumed only when something closed. Otherwise it is left as it
        // was.
        if (closed) {
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(top());
            idle();
        }
        return top();
    }

    /** The device's media provider, where the app drops the row of a song it deleted. */
    static final class MediaProvider extends ContentProvider {
        /**
         * Returning true marks the provider as ready for use.
         */
        public boolean onCreate() {
            return true;
        }

        /**
         * No rows are ever served, and every query gets null.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        /**
         * Every delete reports one row removed, whatever the uri or selection, so the app sees the
         * delete succeed.
         */
        public int delete(Uri uri, String selection, String[] args) {
            return 1;
        }

        /**
         * Updates report no rows changed.
         */
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The class holds only static helpers, so no instance is made.
     */
    private AudioUi() {
    }
}
