/*
 * Exercises the toolbar's options menu on the Audio and Video screens: search, folder pickers,
 * sorting and private files. withMedia writes five tagged files with Shell.media, launches, and
 * ticks every folder in the picker a screen shows on its first start, repeating this for Video
 * when asked. The lists are therefore filled before any menu action. listed reduces the visible
 * texts to file names with one extension, in on-screen order, and the search and sort assertions
 * compare those lists.
 */
package com.valvivo.av_players.shell;

import android.app.Dialog;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.R;
import com.valvivo.av_players.ui.Video.PrivetVideo.PrivetVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {

    /** The app with songs (and videos) chosen in the Audio (and Video) folder pickers. */
    static MainActivity withMedia(boolean videos) throws Exception {
        // The three songs carry distinct artist and album tags, so each sort key gives its own
        // order. The two videos have empty tags and are used only for search.
        Shell.media("Music/Alpha.mp3", "Cy", "Bo");
        Shell.media("Music/Beta.mp3", "Al", "Di");
        Shell.media("Audio/Gamma.mp3", "Bo", "Ax");
        Shell.media("Movies/Clip.mp4", "", "");
        Shell.media("Movies/Other.mp4", "", "");
        MainActivity activity = Shell.launch();
        // Accepts the picker Audio shows on its first start; Video gets its own picker the first
        // time it is opened.
        Shell.pickAllFolders();
        if (videos) {
            Shell.drawer(activity, "Video");
            Shell.pickAllFolders();
        }
        return activity;
    }

    static List<String> listed(MainActivity activity, String extension) {
        // Only names ending in the extension survive, so titles, tabs and headings drop out while
        // the on-screen order is kept.
        return Shell.texts(activity).stream().filter(t -> t.endsWith(extension)).collect(Collectors.toList());
    }

    static void search(MainActivity activity, String text) {
        ((SearchView) activity.toolbar.getMenu().findItem(R.id.search_option).getActionView()).setQuery(text, false);
        Shell.idle(1);
    }

    @Test
    public void searchFiltersTheSongsOrTheVideosAsTyped() throws Exception {
        MainActivity activity = withMedia(true);
        search(activity, "cl");
        assertEquals(List.of("Clip.mp4"), listed(activity, ".mp4"));
        // Clearing the query must bring back the full list in its original order.
        search(activity, "");
        assertEquals(List.of("Clip.mp4", "Other.mp4"), listed(activity, ".mp4"));

        Shell.drawer(activity, "Audio");
        // Matching ignores case: "cl" found Clip.mp4 above, and "ET" finds only Beta.mp3 here.
        search(activity, "ET");
        assertEquals(List.of("Beta.mp3"), listed(activity, ".mp3"));
    }

    @Test
    public void selectFoldersOpensThePickerOfTheScreen() throws Exception {
        MainActivity activity = withMedia(true);
        // The same menu item opens a different picker depending on the screen being shown.
        Shell.menu(activity, "Select folders");
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        assertTrue(Shell.texts(video).containsAll(List.of("Select video folders", "Movies")));
        Shell.tap(video.getWindow().getDecorView(), "Done");

        Shell.drawer(activity, "Audio");
        Shell.menu(activity, "Select folders");
        Dialog audio = ShadowDialog.getLatestDialog();
        // A new dialog must appear for Audio, not the Video picker shown again.
        assertNotSame(video, audio);
        assertTrue(Shell.texts(audio).containsAll(List.of("Select audio folders", "Music", "Audio")));
    }

    @Test
    public void sortOrdersTheSongsAndFlipsOnASecondChoice() throws Exception {
        MainActivity activity = withMedia(false);
        // The first Name choice sorts ascending; choosing it again flips to descending and stores
        // "Desc" under the name sort key.
        Shell.menu(activity, "Name");
        assertEquals(List.of("Alpha.mp3", "Beta.mp3", "Gamma.mp3"), listed(activity, ".mp3"));
        Shell.menu(activity, "Name");
        assertEquals(List.of("Gamma.mp3", "Beta.mp3", "Alpha.mp3"), listed(activity, ".mp3"));
        assertEquals("Desc", MainActivity.preferences.getString("SortByNameASCDesc", null));
        Shell.menu(activity, "Artist");
        // Artist orders by tag: Al (Beta), Bo (Gamma), Cy (Alpha). Album gives Ax (Gamma), Bo
        // (Alpha), Di (Beta).
        assertEquals(List.of("Beta.mp3", "Gamma.mp3", "Alpha.mp3"), listed(activity, ".mp3"));
        Shell.menu(activity, "Album");
        assertEquals(List.of("Gamma.mp3", "Alpha.mp3", "Beta.mp3"), listed(activity, ".mp3"));
        Shell.menu(activity, "Folder");
        // Folder puts Gamma, the only file in "Audio", ahead of the two in "Music". The second
        // choice reverses this, leaving Gamma last, and stores both the chosen sort and "Desc".
        assertEquals("Gamma.mp3", listed(activity, ".mp3").get(0));
        Shell.menu(activity, "Folder");
        assertEquals("Gamma.mp3", listed(activity, ".mp3").get(2));
        assertEquals("SortByFolder", MainActivity.preferences.getString("SortingAllSongs", null));
        assertEquals("Desc", MainActivity.preferences.getString("SortByFolderASCDesc", null));
    }

    @Test
    public void privateFilesOpenDirectlyOrBehindThePassword() throws Exception {
        MainActivity activity = Shell.launch();
        Shell.menu(activity, "Private files");
        // On the Audio screen the item only shows a toast.
        assertEquals("This feature is coming soon", ShadowToast.getTextOfLatestToast());

        Shell.drawer(activity, "Video");
        Shell.menu(activity, "Private files");
        // With no password stored, the Video screen opens the private screen directly.
        assertEquals(PrivetVideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // commit writes synchronously, so the next menu choice already sees the stored password.
        MainActivity.preferences.edit().putString("av_players_password", "1234").commit();
        Shell.menu(activity, "Private files");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Shell.texts(dialog).contains("Enter password"));
        ((EditText) dialog.findViewById(R.id.password)).setText("99");
        Shell.tap(dialog.getWindow().getDecorView(), "OK");
        assertTrue(dialog.isShowing());
        // A wrong entry keeps the dialog showing and its message appears among the activity
        // window's texts; only the stored value then opens the private screen.
        assertTrue(Shell.texts(activity).contains("Please enter the correct password"));
        ((EditText) dialog.findViewById(R.id.password)).setText("1234");
        Shell.tap(dialog.getWindow().getDecorView(), "OK");
        assertEquals(PrivetVideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
