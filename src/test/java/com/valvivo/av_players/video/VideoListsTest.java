/*
 * Robolectric tests of the Video screen's Video, Folder and Playlist tabs, built from VideoApp's
 * steps. Each test plants files, opens the screen with a folder choice, then taps rows and menus
 * and checks visible text, started intents, preferences, toasts and media-store rows. setUp resets
 * the static state first, so no test sees another's videos.
 */
package com.valvivo.av_players.video;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.audio.ui.AppState;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.launch.AppLauncher;
import com.valvivo.av_players.MediaStoreRows;
import com.valvivo.av_players.R;
import com.valvivo.av_players.ui.Audio.CategoryDetails.CategoryDetailsActivity;
import com.valvivo.av_players.ui.Video.VideoPlayersActivity;
import com.valvivo.av_players.ui.Video.VideoCategoryDetails.VideoCategoryDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static com.valvivo.av_players.video.VideoApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoListsTest {

    @Before
    public void setUp() {
        freshProcess();
    }

    @Test
    public void videoScreenHasThreeTabsScansTheChosenFoldersAndShowsRecentAfterThreePlays() throws Exception {
        video("Movies", "a.mp4", 60000);
        video("Movies", "b.mp4", 60000);
        video("Movies", "d.mp4", 60000);
        // c.mkv lies in a folder that is not picked, so it must stay off the list.
        video("Clips", "c.mkv", 60000);
        MainActivity main = openVideoScreen("Movies");

        List<String> shown = texts(screen(main));
        assertTrue(shown.toString(), shown.containsAll(List.of("Video", "Folder", "Playlist", "a.mp4", "b.mp4", "d.mp4")));
        assertFalse(shown.contains("c.mkv"));
        // The recent strip is checked absent at 0, 1 and 2 plays and must appear after the third.
        for (int i = 0; i < 3; i++) {
            assertNull(visible(screen(main), R.id.recent_layout));
            tap(row(screen(main), R.id.recyclerview, i));
            // Opens the started player, then drawer returns to the Video list for the next row.
            next(main);
            drawer("Video");
        }
        // Recent entries show names without the extension, a for a.mp4.
        assertTrue(texts(visible(screen(main), R.id.recent_layout)).containsAll(List.of("a", "b", "d")));
    }

    @Test
    public void allVideosShowNameDurationThumbnailPlayOnTapAndOfferFolderShareDetailsDeleteAndMakePrivate() throws Exception {
        // A name with quote marks, which display, Details and the media-store delete must all
        // handle.
        File a = video("Movies", "a \"final\".mp4", 60000);
        File b = video("Movies", "b.mp4", 125000);
        video("Clips", "c.mkv", 3000);
        // Only a gets a media-store row, so after its delete the video rows must be empty.
        MediaStoreRows mediaStore = MediaStoreRows.register("video", a);
        MainActivity main = openVideoScreen("Select all");
        View list = visible(screen(main), R.id.recyclerview);

        // Durations read m:ss: 60000 ms is 1:00, 125000 is 2:05, 3000 is 0:03.
        assertTrue(texts(list).toString(), texts(list).containsAll(List.of("a \"final\".mp4", "1:00", "b.mp4", "2:05", "c.mkv", "0:03")));
        ImageView thumbnail = row(list, R.id.recyclerview, 0).findViewById(R.id.thumbnail_img);
        // The thumbnail loads in the background, so await polls until the drawable is set.
        await(() -> thumbnail.getDrawable() != null);
        assertNotNull(thumbnail.getDrawable());

        // Row 1 is b.mp4, so the position extra must index b in the shared queue.
        tap(row(list, R.id.recyclerview, 1));
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayersActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(b.getPath(), AppState.videoQueue.get(player.getIntExtra("avPlayerVideoPosition", -1)).filePath);

        menu(row(list, R.id.recyclerview, 1).findViewById(R.id.menu_more_img), "Go to folder");
        assertEquals(VideoCategoryDetailsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Go to folder hands the folder over through the videoFolderPath preference.
        assertEquals(b.getParent(), MainActivity.preferences.getString("videoFolderPath", ""));
        menu(row(list, R.id.recyclerview, 1).findViewById(R.id.menu_more_img), "Share");
        // Share starts a chooser, whose wrapped EXTRA_INTENT carries the file as EXTRA_STREAM.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(b.getPath(), share.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        menu(row(list, R.id.recyclerview, 0).findViewById(R.id.menu_more_img), "Details");
        assertTrue(texts(dialogView()).containsAll(List.of("a \"final\".mp4", "1:00", "Movies")));
        menu(row(list, R.id.recyclerview, 0).findViewById(R.id.menu_more_img), "Delete");
        tap(dialogView(), "Yes");
        // Once a is deleted, row 0 is b.mp4 for the next menu.
        assertFalse(a.exists());
        assertFalse(texts(list).contains("a \"final\".mp4"));
        assertEquals(List.of(), mediaStore.paths("video"));

        menu(row(list, R.id.recyclerview, 0).findViewById(R.id.menu_more_img), "Make private");
        // No password is saved in this test, so Make private first asks to create one.
        assertTrue(texts(dialogView()).contains(main.getString(R.string.password_create)));
    }

    @Test
    public void foldersShowTheirCountsOpenTheirVideosRenameIsComingSoonAndHideMakesThemPrivate() throws Exception {
        video("Movies", "a.mp4", 60000);
        video("Movies", "b.mp4", 60000);
        video("Clips", "c.mkv", 60000);
        MainActivity main = openVideoScreen("Select all");
        // With a password saved, Make private asks for it instead of having one created.
        MainActivity.preferencesEditor.putString("av_players_password", "1234").commit();
        tap(screen(main), "Folder");
        View folders = visible(screen(main), R.id.recyclerVie);

        // Each folder row shows its name, then its count as n Video.
        assertEquals(List.of("Clips", "1 Video", "Movies", "2 Video"), texts(folders));
        tap(row(folders, R.id.recyclerVie, 1));
        List<String> inFolder = texts(screen(next(main)));
        assertTrue(inFolder.toString(), inFolder.containsAll(List.of("Movies", "a", "b")));
        // c lives in Clips, so the Movies screen must not list it; names there lack the extension.
        assertFalse(inFolder.contains("c"));

        menu(row(folders, R.id.recyclerVie, 0).findViewById(R.id.menu), "Rename");
        assertTrue(texts(screen(main)).contains("This feature is coming soon"));
        // Row 0 is Clips; once it is private it leaves the list and only Movies remains.
        makePrivate(row(folders, R.id.recyclerVie, 0).findViewById(R.id.menu), "Make private", "1234");
        assertEquals(List.of("Movies", "2 Video"), texts(folders));
    }

    @Test
    public void videoPlaylistsListBuiltInsAndCreateRefusingAnEmptyNameRenameOpenAndDelete() throws Exception {
        video("Movies", "a.mp4", 60000);
        MainActivity main = openVideoScreen("Select all");
        tap(screen(main), "Playlist");
        View playlists = visible(screen(main), R.id.recyclerview);
        assertEquals(List.of("Favorite video", "Watch later video"), texts(playlists));

        tap(visible(screen(main), R.id.add_img));
        tap(dialogView(), "Save");
        // The empty name is refused with a toast and the dialog stays open, so the same field is
        // typed into again.
        assertEquals("Please enter playList", ShadowToast.getTextOfLatestToast());
        type(R.id.password, "Eighteen letters!!");
        tap(dialogView(), "Save");
        assertEquals("Maximum Character 18", ShadowToast.getTextOfLatestToast());
        type(R.id.password, "Trips");
        tap(dialogView(), "Save");
        // The new playlist is row 2, after the two built-ins; shown names carry a video suffix, so
        // Road reads Road video.
        menu(row(playlists, R.id.recyclerview, 2).findViewById(R.id.category_menu_img), "Rename");
        type(R.id.password, "Road");
        tap(dialogView(), "Save");
        assertEquals(List.of("Favorite video", "Watch later video", "Road video"), texts(playlists));

        // The row, the text's parent, is what takes the click, not the text itself.
        tap((View) AppLauncher.find(playlists, "Road video").getParent());
        assertEquals(CategoryDetailsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The opened playlist is passed as its bare name through the SenderName preference.
        assertEquals("Road", MainActivity.preferences.getString("SenderName", ""));
        menu(row(playlists, R.id.recyclerview, 2).findViewById(R.id.category_menu_img), "Delete");
        tap(dialogView(), "Yes");
        assertEquals(List.of("Favorite video", "Watch later video"), texts(playlists));
    }
}
