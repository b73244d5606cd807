/*
 * Lets Robolectric tests act as a user on the running app. launch resets the app's static lists
 * and starts it. tap, drawer and menu find a view or menu item by its visible label and act on it,
 * each followed by idle so posted work finishes before the next step. Views are found by a
 * depth-first walk from a root view. texts returns what AppLauncher reports as visible, which also
 * fills the failure messages.
 */
package com.valvivo.av_players.shell;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.R;
import com.valvivo.av_players.launch.AppLauncher;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.audio.ui.AppState;
import app.audio.ui.FirestoreHelper;

import static org.robolectric.Shadows.shadowOf;

/** What the shell tests share: media on the storage, the app's start, and a user's taps. */
final class Shell {
    /**
     * No instances: every helper is static.
     */
    private Shell() {
    }

    static void idle(int seconds) {
        // idleFor advances the paused main looper's clock and runs everything due by then,
        // including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** A media file folder/name (e.g. "Music/Alpha.mp3") with artist and album tags. */
    static void media(String name, String artist, String album) throws Exception {
        // The file itself stays empty. Artist, album and a duration of 1000 ms come from the
        // shadow retriever keyed by absolute path, so this path must match the one the app reads.
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        String path = file.getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_ARTIST, artist);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_ALBUM, album);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
    }

    /** Starts the app on fresh lists (the app keeps them in static fields across starts). */
    static MainActivity launch() throws Exception {
        AppState.allSongs.clear();
        AppState.allVideos.clear();
        AppState.musicList.clear();
        AppState.videoFolders.clear();
        if (MainActivity.currentActivity != null) {
            // an earlier start loaded FirestoreHelper (its first load needs the activity)
            FirestoreHelper.isDeviceUploaded = true;
        }
        // the lists' background tasks run at once, so each tap completes before the next
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return (MainActivity) AppLauncher.launch(null);
    }

    /** In the folder picker shown on a screen's first start: ticks every folder, then Done. */
    static void pickAllFolders() throws Exception {
        // Takes the most recent dialog, so it must be called right after the picker appears.
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (View view : views(dialog.getWindow().getDecorView())) {
            if (view instanceof CheckBox) ((CheckBox) view).setChecked(true);
        }
        tap(dialog.getWindow().getDecorView(), "Done");
        idle(2);
    }

    static List<View> views(View view) {
        List<View> views = new ArrayList<>();
        views.add(view);
        // The loop condition repeats the instanceof check, so a plain View yields only itself;
        // children follow their parent in depth-first order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views.addAll(views(((ViewGroup) view).getChildAt(i)));
        }
        return views;
    }

    /** Taps the shown view with this text or description. */
    static void tap(View root, String text) {
        for (View view : views(root)) {
            // TextViews match on their text and other views on their content description; this is
            // how the toolbar's navigation button is found by its description.
            CharSequence label = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
            // Hidden views are skipped, and the first shown match in walk order wins.
            if (view.isShown() && label != null && text.contentEquals(label)) {
                view.performClick();
                idle(2);
                return;
            }
        }
        // The failure lists every visible text under the root to show what was there instead.
        throw new AssertionError("No " + text + " in " + AppLauncher.visibleTexts(root));
    }

    /** Opens the drawer with the toolbar's button and taps an item. */
    static void drawer(MainActivity activity, String item) {
        tap(activity.toolbar, "Open navigation drawer");
        // The item is looked up inside navigationView only, after the toolbar button has opened
        // the drawer.
        tap(MainActivity.navigationView, item);
    }

    /** Chooses an item (or sub-item) of the toolbar's options menu by its title. */
    static void menu(MainActivity activity, String title) {
        // The title is searched through sub-menus as well, so sort choices nested under a parent
        // item are found.
        if (!choose(activity.toolbar.getMenu(), title)) throw new AssertionError("No menu item " + title);
        idle(2);
    }

    private static boolean choose(Menu menu, String title) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (title.contentEquals(item.getTitle())) {
                // performIdentifierAction runs the item's action as if it had been chosen, with no
                // extra flags.
                menu.performIdentifierAction(item.getItemId(), 0);
                return true;
            }
            // Recursion returns on the first match in menu order, so a title used twice resolves
            // to the earlier item.
            if (item.hasSubMenu() && choose(item.getSubMenu(), title)) return true;
        }
        return false;
    }

    static List<String> texts(Activity activity) {
        return AppLauncher.visibleTexts(activity.getWindow().getDecorView());
    }

    static List<String> texts(Dialog dialog) {
        return AppLauncher.visibleTexts(dialog.getWindow().getDecorView());
    }
}
