package com.valvivo.av_players.audio;

import android.app.Activity;

import com.valvivo.av_players.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.valvivo.av_players.audio.AudioUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioLibraryTest {

    @Test
    public void firstScanListsTheChosenFoldersSongsAndSelectFolderRescans() throws Exception {
        library();
        Activity main = start();
        assertEquals(Arrays.asList("Select audio folders", "Music", "Podcasts", "Select all", "Done"), texts(dialog()));
        tap(dialog(), "Done");
        assertEquals("Please select folder", ShadowToast.getTextOfLatestToast());

        tap(dialog(), "Select all");
        tap(dialog(), "Done");
        assertEquals(Arrays.asList("Alpha.mp3", "Ann", "3:05", "Beta.mp3", "Bob", "1:01", "Gamma.mp3", "Ann", "0:05"), list(root(main)));

        shadowOf(main).clickMenuItem(R.id.select_folder);
        idle();
        tap(dialog(), "Podcasts");
        tap(dialog(), "Done");
        assertEquals(Arrays.asList("Alpha", "Ann", "3:05", "Beta", "Bob", "1:01"), list(root(main)));
    }

    @Test
    public void albumArtistAndFolderTabsOpenTheirSongsWithSearchAndHistory() throws Exception {
        Activity main = startWithLibrary();
        tap(root(main), "Album");
        assertEquals(Arrays.asList("First", "Third"), list(root(main)));
        tap(root(main), "First");
        Activity album = opened();
        assertEquals(Arrays.asList("Alpha.mp3", "Ann", "3:05", "Beta.mp3", "Bob", "1:01"), list(root(album)));
        search("BET");
        assertEquals(Arrays.asList("Beta.mp3", "Bob", "1:01"), list(root(album)));
        search("");

        rowMenu(root(album), "Alpha.mp3", R.id.menu_img);
        choose(R.id.artist);
        assertEquals(Arrays.asList("Alpha.mp3", "Ann", "3:05", "Gamma.mp3", "Ann", "0:05"), list(root(opened())));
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
        tap(root(main), "Podcasts");
        assertEquals(Arrays.asList("Gamma", "Ann", "0:05"), list(root(opened())));
    }
}
