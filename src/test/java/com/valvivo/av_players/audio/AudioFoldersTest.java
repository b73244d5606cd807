/*
 * Exercises the audio library's folder features on MainActivity, using AudioUi's helpers to start
 * with a library, tap rows, open menus and read the texts of lists. The library has folders Music
 * and Podcasts. Hiding a folder in the selection screen removes its songs from All Songs and the
 * folder itself from the Folder tab. Renaming goes through the folder row's menu and must move the
 * files on disk, and a resume must drop folders deleted in the meantime.
 */
package com.valvivo.av_players.audio;

import android.app.Activity;
import android.os.Environment;

import androidx.test.platform.app.InstrumentationRegistry;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import static com.valvivo.av_players.audio.AudioUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Hiding audio folders (SelectActivity's folder mode) and renaming them from the Folder tab. */
@RunWith(RobolectricTestRunner.class)
public class AudioFoldersTest {

    @Test
    public void checkedFoldersAreHiddenFromTheListsAndShownAgainWhenUnchecked() throws Exception {
        MainActivity main = (MainActivity) startWithLibrary();
        // The hide_folders item starts the folder selection screen, which the test picks up with
        // opened().
        main.toolbar.getMenu().performIdentifierAction(R.id.hide_folders, 0);
        Activity select = opened();
        assertEquals(Arrays.asList("Music", "Podcasts"), list(root(select)));
        // Tapping a row checks it, so Podcasts is to be hidden.
        tap(root(select), "Podcasts");
        tap(select.findViewById(R.id.save_btn));
        assertEquals("New setting Update", ShadowToast.getTextOfLatestToast());
        back();
        // All Songs now holds only the Music songs, each listed as title, artist and duration.
        assertEquals(Arrays.asList("Alpha", "Ann", "3:05", "Beta", "Bob", "1:01"), list(root(main)));
        tap(root(main), "Folder");
        assertEquals(Arrays.asList("Music"), list(root(main)));

        tap(root(main), "All Songs");
        // Second round: Podcasts is still checked, so tapping it again unchecks it and both
        // folders come back.
        main.toolbar.getMenu().performIdentifierAction(R.id.hide_folders, 0);
        select = opened();
        tap(root(select), "Podcasts");
        tap(select.findViewById(R.id.save_btn));
        back();
        tap(root(main), "Folder");
        assertEquals(Arrays.asList("Music", "Podcasts"), list(root(main)));

        // the rows' radio buttons themselves: a tap checks, a second tap unchecks
        tap(root(main), "All Songs");
        main.toolbar.getMenu().performIdentifierAction(R.id.hide_folders, 0);
        select = opened();
        // Podcasts gets checked, and Music, tapped twice, ends unchecked, so only Podcasts is
        // hidden.
        rowMenu(root(select), "Podcasts", R.id.radioButton);
        rowMenu(root(select), "Music", R.id.radioButton);
        rowMenu(root(select), "Music", R.id.radioButton);
        tap(select.findViewById(R.id.save_btn));
        back();
        tap(root(main), "Folder");
        assertEquals(Arrays.asList("Music"), list(root(main)));
    }

    @Test
    public void folderMenuRenamesTheFolderOnDiskAndTheListsFollow() throws Exception {
        song("Podcasts Old", "Delta.mp3", "Dan", "Fourth", 7); // a sibling whose name starts with the renamed one's
        Activity main = startWithLibrary();
        File storage = Environment.getExternalStorageDirectory();
        tap(root(main), "Folder");
        rowMenu(root(main), "Podcasts", R.id.category_menu_img);
        choose(R.id.rename);
        name("Talks");
        // The directory itself is renamed: the old one is gone and its file sits under the new
        // name.
        assertFalse(new File(storage, "Podcasts").exists());
        assertTrue(new File(storage, "Talks/Gamma.mp3").exists());
        // Talks takes the place of Podcasts in the list, while Podcasts Old, whose name begins
        // with the old one, keeps its name and its song.
        assertEquals(Arrays.asList("Music", "Talks", "Podcasts Old"), list(root(main)));
        tap(root(main), "Podcasts Old");
        assertEquals(Arrays.asList("Delta", "Dan", "0:07"), list(root(opened())));
        back();
        // The moved file is tagged anew and then listed from the renamed folder with the new
        // artist and duration; its first text is the file name.
        tags(new File(storage, "Talks/Gamma.mp3"), "Ann", "Third", 5);
        tap(root(main), "Talks");
        assertEquals(Arrays.asList("Gamma.mp3", "Ann", "0:05"), list(root(opened())));
    }

    @Test
    public void folderTabDropsTheFoldersThatWentAwayWhileTheAppWasAway() throws Exception {
        Activity main = startWithLibrary();
        File storage = Environment.getExternalStorageDirectory();
        tap(root(main), "Folder");
        // Pausing first makes the deletions happen while the app is away.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        for (String folder : Arrays.asList("Music", "Podcasts")) {
            // Files go first, since File.delete does not remove a directory that still has
            // entries.
            for (File file : new File(storage, folder).listFiles()) {
                file.delete();
            }
            new File(storage, folder).delete();
        }
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        // Idling lets anything posted on resume run before the check.
        idle();
        // Only Music is checked, and it must be gone from the Folder tab.
        assertFalse(texts(root(main)).contains("Music"));
    }
}
