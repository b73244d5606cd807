/*
 * Tests of the song row menu: which entries the Songs tab offers, and what each one does there and
 * in the category screens. Each test starts the app on the three-song library through AudioUi,
 * opens a row's menu with rowMenu and picks an entry with choose. It then checks the outcome
 * through toasts, dialogs, files on storage, the lists on screen, started intents and the system
 * ringtone setting. Category screens list titles without the extension while the Songs tab shows
 * file names, so the same song is looked up as Alpha.mp3 on one and Alpha on the other.
 */
package com.valvivo.av_players.audio;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.view.Menu;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.valvivo.av_players.MediaStoreRows;
import com.valvivo.av_players.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.media.database.MediaDatabase;

import static com.valvivo.av_players.audio.AudioUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The song row menu on the Songs tab and in the category screens. */
@RunWith(RobolectricTestRunner.class)
public class SongMenuTest {

    static File music() {
        // Alpha and Beta live here, while Gamma is under Podcasts.
        return new File(Environment.getExternalStorageDirectory(), "Music");
    }

    /** The titles of the row menu's entries the user sees. */
    static List<String> offered() {
        // Reads the latest popup, so it must run right after rowMenu opens one.
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            // Hidden items are left out, and submenus are not walked, so only top-level titles
            // appear.
            if (menu.getItem(i).isVisible()) {
                titles.add(menu.getItem(i).getTitle().toString());
            }
        }
        return titles;
    }

    @Test
    public void songsTabOffersOnlyWhatWorksThereAndNoMoveTo() throws Exception {
        Activity main = startWithLibrary();
        rowMenu(root(main), "Alpha.mp3", R.id.menu_img);
        // Before any favourite, Add to is offered, and no move entry appears on the Songs tab.
        assertEquals(Arrays.asList("Add to", "Go to", "Set as ringtone", "Share", "Delete", "Details", "Rename", "Make ringtone"), offered());
        choose(R.id.add_favorite);
        rowMenu(root(main), "Alpha.mp3", R.id.menu_img);
        // Once Alpha is a favourite, Add to playlist replaces Add to and Remove from favourite is
        // added.
        assertEquals(Arrays.asList("Add to playlist", "Go to", "Set as ringtone", "Share", "Remove from favourite", "Delete", "Details", "Rename", "Make ringtone"), offered());
    }

    @Test
    public void addsToAndMovesBetweenFavouritesAndPlaylists() throws Exception {
        Activity main = startWithLibrary();
        rowMenu(root(main), "Alpha.mp3", R.id.menu_img);
        choose(R.id.add_favorite);
        // The toast text is compared exactly, leading space included.
        assertEquals(" Added to Favourites", ShadowToast.getTextOfLatestToast());
        rowMenu(root(main), "Beta.mp3", R.id.menu_img);
        choose(R.id.add_play_lit); // no playlist yet: the new one gets the song
        // The name dialog creates Road with Beta already in it, as the Road screen shows later.
        name("Road");
        tap(root(main), "Playlist");
        tap(main.findViewById(R.id.addIMG));
        name("Gym");
        // All Songs returns to the Songs tab, where Gamma's row is.
        tap(root(main), "All Songs");
        rowMenu(root(main), "Gamma.mp3", R.id.menu_img);
        choose(R.id.add_play_lit); // two playlists: a picker
        // The picker lists playlists by name without the suffix, so Gym is tapped rather than Gym
        // songs.
        tap(dialog(), "Gym");
        tap(root(main), "Playlist");
        tap(root(main), "Gym songs");
        assertEquals(Arrays.asList("Gamma", "Ann", "0:05"), list(root(opened())));
        back();

        tap(root(main), "Favourite songs");
        Activity favourites = opened();
        assertEquals(Arrays.asList("Alpha", "Ann", "3:05"), list(root(favourites)));
        rowMenu(root(favourites), "Alpha", R.id.menu_img);
        // Moving from Favourites to Road removes Alpha from this screen at once.
        choose(R.id.move_to_play_lit);
        tap(dialog(), "Road");
        assertEquals(Collections.emptyList(), list(root(favourites)));
        back();

        tap(root(main), "Road songs");
        Activity road = opened();
        // Road holds Beta from its creation and Alpha from the move. Both sides are sorted because
        // the order is not fixed.
        assertEquals(sorted("Alpha", "Ann", "3:05", "Beta", "Bob", "1:01"), sorted(list(root(road))));
        rowMenu(root(road), "Beta", R.id.menu_img);
        // Beta moves to Favourites and Alpha to Gym, each leaving Road, so the screen empties.
        choose(R.id.move_favorite);
        rowMenu(root(road), "Alpha", R.id.menu_img);
        choose(R.id.move_play_lit);
        tap(dialog(), "Gym");
        assertEquals(Collections.emptyList(), list(root(road)));
        back();
        tap(root(main), "Gym songs");
        // Gym now holds its first song, Gamma, plus Alpha.
        assertEquals(sorted("Gamma", "Ann", "0:05", "Alpha", "Ann", "3:05"), sorted(list(root(opened()))));
        back();

        tap(root(main), "Favourite songs");
        favourites = opened();
        // Favourites now holds only Beta, moved in from Road.
        assertEquals(Arrays.asList("Beta", "Bob", "1:01"), list(root(favourites)));
        rowMenu(root(favourites), "Beta", R.id.menu_img);
        choose(R.id.remove_to_favorite);
        assertEquals("Removed From Favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), list(root(favourites)));
    }

    @Test
    public void removesFromRecentAndMostListened() throws Exception {
        Activity main = startWithLibrary();
        // what the player records: Alpha played just now, Gamma ten times
        String alpha = new File(music(), "Alpha.mp3").getAbsolutePath();
        String gamma = new File(Environment.getExternalStorageDirectory(), "Podcasts/Gamma.mp3").getAbsolutePath();
        MediaDatabase.updateSongPlayInfo(alpha, String.valueOf(System.currentTimeMillis()), false, false);
        // The assertions below expect Alpha alone under Recently played and Gamma alone under Most
        // listened.
        for (int i = 0; i < 10; i++) {
            MediaDatabase.updateSongPlayInfo(gamma, "", true, false);
        }
        tap(root(main), "Playlist");
        tap(root(main), "Recently played");
        Activity recent = opened();
        assertEquals(Arrays.asList("Alpha", "Ann", "3:05"), list(root(recent)));
        rowMenu(root(recent), "Alpha", R.id.menu_img);
        // The same remove entry serves both lists and takes the song off the open screen.
        choose(R.id.remove_to_play_lit);
        assertEquals(Collections.emptyList(), list(root(recent)));
        back();

        tap(root(main), "Most listened");
        Activity most = opened();
        assertEquals(Arrays.asList("Gamma", "Ann", "0:05"), list(root(most)));
        rowMenu(root(most), "Gamma", R.id.menu_img);
        choose(R.id.remove_to_play_lit);
        back();
        // Most listened is reopened to show that the removal was stored, not only hidden.
        tap(root(main), "Most listened");
        assertEquals(Collections.emptyList(), list(root(opened())));
    }

    @Test
    public void showsDetailsAndDeletesTheFileOnlyAfterConfirmation() throws Exception {
        Activity main = startWithLibrary();
        rowMenu(root(main), "Beta.mp3", R.id.menu_img);
        choose(R.id.details);
        // The details dialog shows name, album, artist, duration, size, folder name and folder
        // path. The 64 bytes written show as 0.06 KB.
        assertTrue(texts(dialog()).containsAll(Arrays.asList("Beta.mp3", "First", "Bob", "1:01", "0.06 KB", "Music", music().getAbsolutePath())));

        rowMenu(root(main), "Beta.mp3", R.id.menu_img);
        choose(R.id.delete);
        // No keeps the file on disk. Only Yes deletes it and drops its row.
        tap(dialog(), "No");
        assertTrue(new File(music(), "Beta.mp3").exists());
        rowMenu(root(main), "Beta.mp3", R.id.menu_img);
        choose(R.id.delete);
        tap(dialog(), "Yes");
        assertFalse(new File(music(), "Beta.mp3").exists());
        assertEquals(Arrays.asList("Alpha.mp3", "Ann", "3:05", "Gamma.mp3", "Ann", "0:05"), list(root(main)));
    }

    @Test
    public void renamesTheFileAndTheSongsTabAndDatabaseRowsFollowButNotOntoAnExistingName() throws Exception {
        Activity main = startWithLibrary();
        rowMenu(root(main), "Alpha.mp3", R.id.menu_img);
        // Alpha is made a favourite first, so the database row can be checked to follow the
        // rename.
        choose(R.id.add_favorite);
        rowMenu(root(main), "Alpha.mp3", R.id.menu_img);
        choose(R.id.rename);
        // Beta.mp3 already exists in Music, so the name is refused with a toast, and the next name
        // call still finds a dialog showing.
        name("Beta");
        assertEquals("This song is already saved", ShadowToast.getTextOfLatestToast());
        // Omega renames the file on disk with the .mp3 extension kept, and the row keeps Alpha's
        // place in the list.
        name("Omega");
        assertFalse(new File(music(), "Alpha.mp3").exists());
        assertTrue(new File(music(), "Omega.mp3").exists());
        assertEquals(Arrays.asList("Omega.mp3", "Ann", "3:05", "Beta.mp3", "Bob", "1:01", "Gamma.mp3", "Ann", "0:05"), list(root(main)));
        // Tags are keyed by path, so they are registered again for the new path before Details
        // reads them.
        tags(new File(music(), "Omega.mp3"), "Ann", "First", 185);
        rowMenu(root(main), "Omega.mp3", R.id.menu_img);
        choose(R.id.details);
        // Details shows the new name and the unchanged 64-byte size.
        assertTrue(texts(dialog()).containsAll(Arrays.asList("Omega.mp3", "0.06 KB")));

        tap(root(main), "Playlist");
        tap(root(main), "Favourite songs");
        // The Favourites row followed the rename.
        assertEquals(Arrays.asList("Omega", "Ann", "3:05"), list(root(opened())));
    }

    @Test
    public void opensRingtoneDialogCutterShareAndTheSongsAlbumAndFolder() throws Exception {
        Activity main = startWithLibrary();
        String alpha = new File(music(), "Alpha.mp3").getAbsolutePath();
        ShadowAppOpsManager ops = shadowOf(main.getSystemService(AppOpsManager.class));
        // Write-settings access starts denied, so the first Phone ringtone tap cannot set anything
        // yet.
        ops.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), main.getPackageName(), AppOpsManager.MODE_ERRORED);
        rowMenu(root(main), "Alpha.mp3", R.id.menu_img);
        choose(R.id.set_ring_tone);
        View setAs = dialog();
        assertTrue(texts(setAs).containsAll(Arrays.asList("Set as", "Phone ringtone", "Contact ringtone")));
        // With access denied, the tap opens a dialog asking for it instead of setting the
        // ringtone.
        tap(setAs, "Phone ringtone");
        tap(dialog(), "Allow");
        // the user allows it on the system screen, comes back and taps again at once
        ops.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), main.getPackageName(), AppOpsManager.MODE_ALLOWED);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        // The set-as dialog kept in setAs is reused, so the second tap needs no new menu.
        tap(setAs, "Phone ringtone");
        // The default ringtone now points at Alpha's file URI.
        assertEquals(Uri.fromFile(new File(alpha)), RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE));

        rowMenu(root(main), "Alpha.mp3", R.id.menu_img);
        choose(R.id.mack_ringTone);
        // The started intent is read and removed without opening a screen, so the later opened
        // call sees only the album intent.
        Intent cutter = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.valvivo.av_players.ui.RingTone.NewCode.RingToneCuttingActivity", cutter.getComponent().getClassName());
        assertEquals(alpha, cutter.getStringExtra("FILE_PATH"));

        rowMenu(root(main), "Alpha.mp3", R.id.menu_img);
        choose(R.id.share);
        // The started intent wraps the send intent in EXTRA_INTENT, as a chooser does, so the
        // inner intent is the one checked.
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());

        rowMenu(root(main), "Alpha.mp3", R.id.menu_img);
        choose(R.id.album);
        // Go to album on Alpha opens album First, with Alpha and Beta.
        assertEquals(Arrays.asList("Alpha.mp3", "Ann", "3:05", "Beta.mp3", "Bob", "1:01"), list(root(opened())));
        back();
        rowMenu(root(main), "Gamma.mp3", R.id.menu_img);
        choose(R.id.folder);
        // Go to folder on Gamma opens Podcasts, where Gamma is the only song.
        assertEquals(Arrays.asList("Gamma", "Ann", "0:05"), list(root(opened())));
    }

    @Test
    public void deletesTheSongFoundBySearchAndOneWithAQuoteInItsNameFromTheListAndTheMediaStore() throws Exception {
        // The file name holds double quotes. Its tags list it after Gamma, with 42 seconds shown
        // as 0:42.
        File quoted = song("Music", "Say \"Hi\".mp3", "Cy", "Second", 42);
        Activity main = startWithLibrary();
        File alpha = new File(music(), "Alpha.mp3");
        File beta = new File(music(), "Beta.mp3");
        File gamma = new File(Environment.getExternalStorageDirectory(), "Podcasts/Gamma.mp3");
        // Media store rows for the four files are registered, so the deletes can be checked
        // against them at the end.
        MediaStoreRows media = MediaStoreRows.register("audio", alpha, beta, gamma, quoted);
        // al matches only Alpha, so the delete runs on a filtered list.
        search("al");
        assertEquals(Arrays.asList("Alpha.mp3", "Ann", "3:05"), list(root(main)));
        rowMenu(root(main), "Alpha.mp3", R.id.menu_img);
        choose(R.id.delete);
        tap(dialog(), "Yes");
        // Clearing the search shows the full list without Alpha, so the delete applied to the song
        // the filtered row showed.
        search("");
        assertEquals(Arrays.asList("Beta.mp3", "Bob", "1:01", "Gamma.mp3", "Ann", "0:05", "Say \"Hi\".mp3", "Cy", "0:42"), list(root(main)));

        rowMenu(root(main), "Say \"Hi\".mp3", R.id.menu_img);
        choose(R.id.delete);
        tap(dialog(), "Yes");
        // The quoted name is deleted from disk and its row goes.
        assertFalse(quoted.exists());
        assertEquals(Arrays.asList("Beta.mp3", "Bob", "1:01", "Gamma.mp3", "Ann", "0:05"), list(root(main)));
        // Only Beta and Gamma are left among the media rows, so both deleted songs, the quoted
        // name included, were removed there too.
        assertEquals(Arrays.asList(beta.getAbsolutePath(), gamma.getAbsolutePath()), media.paths("audio"));
    }
}
