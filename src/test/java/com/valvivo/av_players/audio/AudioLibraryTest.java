/*
 * Robolectric tests that drive the audio library screens through AudioUi the way a user would.
 * Files are written to external storage with their tags, the app is started fresh, and each test
 * taps through folder picking, the Songs, Album, Artist, Folder and Playlist tabs, the category
 * screens and the player. Every test begins with start or startWithLibrary, because the app keeps
 * its lists in static fields that start resets. Each tap or screen change runs the main looper, so
 * the next assertion sees finished work. Tagged song rows read as three texts in order, title,
 * artist and duration, so 185 seconds shows as 3:05.
 */
package com.valvivo.av_players.audio;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Environment;
import android.view.View;

import com.valvivo.av_players.R;
import com.valvivo.av_players.ui.Audio.PlayerActivity;
import com.valvivo.av_players.ui.MyFunctions.Service.PlayerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Collectors;

import static com.valvivo.av_players.audio.AudioUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioLibraryTest {

    @Test
    public void firstScanListsTheChosenFoldersSongsAndSelectFolderRescans() throws Exception {
        library();
        song("Music", "Delta.wav", null, null, 0); // no tags
        // Delta is written after library, so the first scan finds four files, one of them
        // untagged.
        Activity main = start();
        // The picker offers the two folders written above, between its heading and its two
        // actions.
        assertEquals(Arrays.asList("Select audio folders", "Music", "Podcasts", "Select all", "Done"), texts(dialog()));
        // Done with no folder ticked must not close the picker: the toast appears and the taps
        // below still find the same dialog.
        tap(dialog(), "Done");
        assertEquals("Please select folder", ShadowToast.getTextOfLatestToast());

        tap(dialog(), "Select all");
        tap(dialog(), "Done");
        // Delta has no tags, so its row shows only its name and unknown, two texts where tagged
        // rows have three.
        assertEquals(Arrays.asList("Alpha.mp3", "Ann", "3:05", "Beta.mp3", "Bob", "1:01", "Delta.wav", "unknown", "Gamma.mp3", "Ann", "0:05"), list(root(main)));

        // Picking folders again from the menu starts from the saved choice, so tapping Podcasts
        // unticks it and Gamma drops out. The rows expected after this rescan show titles without
        // the extension.
        shadowOf(main).clickMenuItem(R.id.select_folder);
        idle();
        tap(dialog(), "Podcasts");
        tap(dialog(), "Done");
        assertEquals(Arrays.asList("Alpha", "Ann", "3:05", "Beta", "Bob", "1:01", "Delta", "unknown"), list(root(main)));
    }

    @Test
    public void albumArtistAndFolderTabsOpenTheirSongsWithSearchAndHistory() throws Exception {
        Activity main = startWithLibrary();
        tap(root(main), "Album");
        // One row per album name: First for Alpha and Beta, Third for Gamma.
        assertEquals(Arrays.asList("First", "Third"), list(root(main)));
        tap(root(main), "First");
        Activity album = opened();
        assertEquals(Arrays.asList("Alpha.mp3", "Ann", "3:05", "Beta.mp3", "Bob", "1:01"), list(root(album)));
        // The search matches regardless of case, as BET finds Beta.mp3, and clearing it restores
        // both rows before the row menu is used.
        search("BET");
        assertEquals(Arrays.asList("Beta.mp3", "Bob", "1:01"), list(root(album)));
        search("");

        // Go to artist from a song's row menu opens a second category screen over the album one,
        // listing Ann's songs from both folders.
        rowMenu(root(album), "Alpha.mp3", R.id.menu_img);
        choose(R.id.artist);
        assertEquals(Arrays.asList("Alpha.mp3", "Ann", "3:05", "Gamma.mp3", "Ann", "0:05"), list(root(opened())));
        // Up must close the artist screen and show the album screen unchanged, and Back then
        // returns to the main screen.
        assertEquals(album, up());
        assertEquals(Arrays.asList("Alpha.mp3", "Ann", "3:05", "Beta.mp3", "Bob", "1:01"), list(root(album)));
        assertEquals(main, back());

        tap(root(main), "ARTIST");
        assertEquals(Arrays.asList("Ann", "Bob"), list(root(main)));
        tap(root(main), "Bob");
        assertEquals(Arrays.asList("Beta.mp3", "Bob", "1:01"), list(root(opened())));
        back();
        tap(root(main), "Folder");
        assertEquals(Arrays.asList("Music", "Podcasts"), list(root(main)));
        // The folder screen lists Gamma without its extension, as the assertion expects.
        tap(root(main), "Podcasts");
        assertEquals(Arrays.asList("Gamma", "Ann", "0:05"), list(root(opened())));
    }

    @Test
    public void nowPlayingAfterAnAlbumScreenTakesAllTheSongs() throws Exception {
        Activity main = startWithLibrary();
        tap(root(main), "Album");
        // Opening album Third and backing out leaves a category behind, which must not narrow the
        // play queue.
        tap(root(main), "Third");
        opened();
        back();
        Application app = RuntimeEnvironment.getApplication();
        // The app's bind request receives the binder of a PlayerService built here, so the play
        // button can reach a service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class), Robolectric.buildService(PlayerService.class).get().binder);
        tap(main.findViewById(R.id.play_pause_btn));
        assertTrue(opened() instanceof PlayerActivity);
        // allTracks must hold all three library songs by title, not only Gamma from album Third.
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), PlayerService.allTracks.stream().map(song -> song.title).collect(Collectors.toList()));
    }

    @Test
    public void playlistTabCreatesOpensFillsClearsRenamesAndDeletesPlaylists() throws Exception {
        Activity main = startWithLibrary();
        tap(root(main), "Playlist");
        // The three built-in lists appear on the tab, but the RecyclerView checked below holds
        // only playlists the user made.
        assertTrue(texts(root(main)).containsAll(Arrays.asList("Favourite songs", "Most listened", "Recently played")));
        tap(main.findViewById(R.id.addIMG));
        // An empty name gives a toast. A saved name gets the suffix songs, so Road appears as Road
        // songs.
        name("");
        assertEquals("Please enter playList", ShadowToast.getTextOfLatestToast());
        name("Road");
        assertEquals(Arrays.asList("Road songs"), list(root(main)));
        tap(main.findViewById(R.id.addIMG));
        // A repeated name is refused with a toast and no second row appears.
        name("Road");
        assertEquals("This playlist is already saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Road songs"), list(root(main)));

        tap(root(main), "Road songs");
        Activity road = opened();
        assertTrue(texts(root(road)).contains("Road songs"));
        // Add songs opens a picker with every song. Tapping rows marks them, and Save finishes the
        // picker, which settle turns into a return to the Road screen.
        tap(root(road), "Add songs");
        Activity select = opened();
        assertEquals(Arrays.asList("Alpha.mp3", "Ann", "3:05", "Beta.mp3", "Bob", "1:01", "Gamma.mp3", "Ann", "0:05"), list(root(select)));
        tap(root(select), "Alpha.mp3");
        tap(root(select), "Gamma.mp3");
        tap(root(select), "Save");
        assertEquals(road, settle());
        // Both sides are sorted because the playlist keeps its songs in an order this test does
        // not fix.
        assertEquals(sorted("Alpha", "Ann", "3:05", "Gamma", "Ann", "0:05"), sorted(list(root(road))));
        tap(root(road), "Remove all");
        assertEquals(Collections.emptyList(), list(root(road)));
        back();
        // Reopening the playlist shows that Remove all was stored, not only cleared from the open
        // screen.
        tap(root(main), "Road songs");
        assertEquals(Collections.emptyList(), list(root(opened())));
        back();

        // Rename keeps the suffix, and Delete needs Yes in a confirmation dialog before the row
        // goes.
        rowMenu(root(main), "Road songs", R.id.category_menu_img);
        choose(R.id.rename);
        name("Trip");
        assertEquals(Arrays.asList("Trip songs"), list(root(main)));
        rowMenu(root(main), "Trip songs", R.id.category_menu_img);
        choose(R.id.delete);
        tap(dialog(), "Yes");
        assertEquals(Collections.emptyList(), list(root(main)));
    }

    /** The background of the Songs tab row showing title. */
    static android.graphics.drawable.Drawable rowBackground(Activity main, String title) {
        // Climbs from the title's TextView to the enclosing row layout with id relative_layout.
        // The highlight test expects a background there for the playing song and null for any
        // other.
        View view = find(root(main), title);
        while (view.getId() != R.id.relative_layout) {
            view = (View) view.getParent();
        }
        return view.getBackground();
    }

    @Test
    public void onlyThePlayingSongsRowIsHighlightedWhenTheFoldersChange() throws Exception {
        Activity main = startWithLibrary();
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<PlayerService> service = Robolectric.buildService(PlayerService.class);
        // This controller's service answers the bind, so the same instance later receives the
        // start command below.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class), service.get().binder);
        String alpha = new File(Environment.getExternalStorageDirectory(), "Music/Alpha.mp3").getPath();
        // Gives ShadowMediaPlayer a duration of 185000 ms, which is 185 seconds, for Alpha's path,
        // so the player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(alpha), new ShadowMediaPlayer.MediaInfo(185000, 0));
        tap(root(main), "Alpha.mp3");
        assertTrue(opened() instanceof PlayerActivity);
        // the system runs the player service the screen started
        service.create().withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
        back();
        // Back on the Songs tab, Alpha's row carries the highlight background.
        assertNotNull(rowBackground(main, "Alpha.mp3"));

        shadowOf(main).clickMenuItem(R.id.select_folder);
        idle();
        // Unticking Music leaves only Gamma, and its row must not carry the background that marked
        // Alpha.
        tap(dialog(), "Music");
        tap(dialog(), "Done");
        assertEquals(Arrays.asList("Gamma", "Ann", "0:05"), list(root(main)));
        assertNull(rowBackground(main, "Gamma"));
    }

    @Test
    public void aFileWhoseTagsCannotBeReadLeavesTheOtherSongsListed() throws Exception {
        for (String folder : Arrays.asList("Music", "Podcasts")) {
            File broken = song(folder, "Broken.mp3", null, null, 0);
            // The retriever throws for each broken path, as it would for a file that is not audio.
            ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(broken.getAbsolutePath()), new IllegalArgumentException("not audio"));
        }
        Activity main = startWithLibrary();
        // The failing files are left out entirely and the three good songs still list. This
        // differs from untagged Delta in the first test, which is listed.
        assertEquals(Arrays.asList("Alpha.mp3", "Ann", "3:05", "Beta.mp3", "Bob", "1:01", "Gamma.mp3", "Ann", "0:05"), list(root(main)));
    }
}
