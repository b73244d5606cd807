/*
 * Robolectric tests that drive the audio player screen from the song list and the Recent screen,
 * press its buttons and dialogs, and check the results on PlayerActivity's static views, on
 * PlayerService and on MediaDatabase. Each test builds on the helpers statically imported from
 * Playback. These open the main screen, start a song from a list row, idle the app, run started
 * services and give song paths by index. The assertions treat idle(n) as n seconds of playback. A
 * player screen must be opened before its static views are read.
 */
package com.valvivo.av_players.playback;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.MediaStoreRows;
import com.valvivo.av_players.R;
import com.valvivo.av_players.ui.Audio.CategoryDetails.CategoryDetailsActivity;
import com.valvivo.av_players.ui.Audio.PlayerActivity;
import com.valvivo.av_players.ui.MyFunctions.Service.PlayerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

import app.audio.ui.MinuteStepTimePickerDialog;
import app.media.database.MediaDatabase;
import c.b.a.j.a.song.SongsFragment;

import static com.valvivo.av_players.playback.Playback.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Reads PlayerActivity's static song name view, so it only means something once a player
     * screen has been opened.
     */
    static String title() {
        return PlayerActivity.songNameView.getText().toString();
    }

    @Test
    public void songTappedInListPlaysInThePlayerAndIsCounted() throws Exception {
        Activity main = start();
        Activity player = playFromSongs(main, 1);

        assertTrue(player instanceof PlayerActivity);
        assertTrue(PlayerService.isPlaying());
        assertEquals("Beta.mp3", title());
        assertEquals("By Beta", PlayerActivity.songArtistView.getText().toString());
        assertNotNull(PlayerActivity.coverArtView.getDrawable());
        // With a 60-unit seek bar, five idle seconds are expected to leave progress at 4, not 5.
        idle(5);
        assertEquals(60, PlayerActivity.seekBarView.getMax());
        assertEquals(4, PlayerActivity.seekBarView.getProgress());
        // Starting the song must put its path at the head of the recentPlay list.
        assertEquals(path(1), MediaDatabase.getSongs("PlayListDetails", "", "recentPlay").get(0).path);
        // Idling past the full 60 seconds lets the song finish. The test name calls this counting:
        // the allSongs row for that path must then hold 1 in its duration field.
        idle(60);
        assertEquals(1, MediaDatabase.getSongs("allSongs", "", "").stream().filter(s -> s.path.equals(path(1))).findFirst().get().duration);

        // back on the list, another song can be started
        SongsFragment.recyclerView.getChildAt(0).performClick();
        // The row click starts a new player activity from main, which must be brought up before
        // title() can read it.
        openStarted(main);
        assertEquals("Alpha.mp3", title());
    }

    @Test
    public void transportButtonsSeekAndCompletionFollowTheQueueAndRepeatMode() throws Exception {
        Activity player = playFromSongs(start(), 1);

        click(player, R.id.play_pause_btn);
        assertFalse(PlayerService.isPlaying());
        click(player, R.id.play_pause_btn);
        assertTrue(PlayerService.isPlaying());
        // Starting from index 1: next goes to Gamma, next wraps to Alpha, and previous wraps back
        // to Gamma. So the queue is the whole list in order and wraps at both ends.
        click(player, R.id.next);
        assertEquals("Gamma.mp3", title());
        click(player, R.id.next);
        assertEquals("Alpha.mp3", title());
        click(player, R.id.previous);
        assertEquals("Gamma.mp3", title());

        // Calls the seek bar listener directly as a user change to 50. runServices lets the
        // service apply it, and the position must then be 50000 ms.
        shadowOf(PlayerActivity.seekBarView).getOnSeekBarChangeListener().onProgressChanged(PlayerActivity.seekBarView, 50, true);
        runServices();
        assertEquals(50000, PlayerService.mediaPlayer.getCurrentPosition());
        // From 50 s in a 60 s song, 11 idle seconds pass the end, so completion moves to the next
        // song (Gamma wraps to Alpha) and keeps playing.
        idle(11);
        assertEquals("Alpha.mp3", title());
        assertTrue(PlayerService.isPlaying());

        // One tap sets repeat mode "one", as repeatFavouriteShareRingtoneAndEqualizer shows, so
        // the song that ends 61 seconds later starts over.
        click(player, R.id.shuffle);
        idle(61);
        assertEquals("Alpha.mp3", title());
        assertTrue(PlayerService.isPlaying());
    }

    @Test
    public void shuffleGoesToTheOtherSongOfATwoSongQueueAndStaysOnALoneSong() throws Exception {
        Activity main = start();
        Activity player = playFromSongs(main, 0);
        // Two taps leave the repeat mode at "random", the mode under test.
        click(player, R.id.shuffle);
        click(player, R.id.shuffle);
        // Only Alpha has been played so far, so the Recent queue holds one song and next must stay
        // on it.
        player = playFromRecent(main); // Alpha alone
        click(player, R.id.next);
        assertEquals(path(0), playing());

        // Playing the second row adds Beta to the recent list, giving a two-song Recent queue with
        // Beta first.
        SongsFragment.recyclerView.getChildAt(1).performClick();
        openStarted(main);
        player = playFromRecent(main); // Beta and Alpha
        // In random mode, next from Beta must pick Alpha and previous must return to Beta, the
        // only other song each time.
        click(player, R.id.next);
        assertEquals(path(0), playing());
        click(player, R.id.previous);
        assertEquals(path(1), playing());
        assertTrue(PlayerService.isPlaying());
    }

    /** Opens the Recent screen and plays its first row: the queue is the songs played so far. */
    static Activity playFromRecent(Activity main) throws Exception {
        // history_songs_cardView opens the Recent screen, and idle(1) lets its list fill before
        // the first row is tapped.
        click(main, R.id.history_songs_cardView);
        Activity recent = openStarted(main);
        idle(1);
        CategoryDetailsActivity.recyclerView.getChildAt(0).performClick();
        Activity player = openStarted(recent);
        // Pausing the Recent screen leaves the player as the screen in front, as the real switch
        // would.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(recent);
        return player;
    }

    @Test
    public void repeatFavouriteShareRingtoneAndEqualizer() throws Exception {
        Activity player = playFromSongs(start(), 0);

        // Each tap moves the repeatBoolean preference one step through one, random and back to
        // false.
        click(player, R.id.shuffle);
        assertEquals("one", MainActivity.preferences.getString("repeatBoolean", ""));
        click(player, R.id.shuffle);
        assertEquals("random", MainActivity.preferences.getString("repeatBoolean", ""));
        click(player, R.id.shuffle);
        assertEquals("false", MainActivity.preferences.getString("repeatBoolean", ""));

        // The favourite button adds the current path to the FavoriteSongs playlist and then
        // removes it, toasting each change. The leading space in the first message is part of the
        // expected text.
        click(player, R.id.mack_favorite_img);
        assertEquals(" Added to Favourites", ShadowToast.getTextOfLatestToast());
        assertTrue(MediaDatabase.getPlaylistPaths("FavoriteSongs").contains(path(0)));
        click(player, R.id.mack_favorite_img);
        assertEquals("Removed From Favourites", ShadowToast.getTextOfLatestToast());
        assertFalse(MediaDatabase.getPlaylistPaths("FavoriteSongs").contains(path(0)));

        // the media store indexed the second song first, this one as row 2
        MediaStoreRows.register("audio", new File(path(1)), new File(path(0)));
        click(player, R.id.share_img);
        // The started intent carries the send intent in its EXTRA_INTENT extra, as a chooser does.
        Intent share = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("content://media/external/audio/media/2", share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // The read-uri grant must be set so the receiving app can open the content uri.
        assertNotEquals(0, share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // The ringtone button pauses playback and opens the cutter screen with the song's file
        // path.
        click(player, R.id.mack_ringTone_img);
        assertFalse(PlayerService.isPlaying());
        Intent cutter = shadowOf(player).getNextStartedActivity();
        // Strips the package so only the simple class name is compared.
        assertEquals("RingToneCuttingActivity", cutter.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals(path(0), cutter.getStringExtra("FILE_PATH"));

        click(player, R.id.equalizer_img);
        assertEquals("This feature is coming soon", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void songsThatCannotBeOpenedAreSkippedUntilNoneIsLeft() throws Exception {
        Activity main = start();
        // Beta's file is gone since the scan; Gamma's no player can read
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(path(1)), new IllegalArgumentException());
        ShadowMediaPlayer.addException(DataSource.toDataSource(path(2)), new IOException());
        Activity player = playFromSongs(main, 1);
        assertEquals(path(0), playing());
        assertTrue(PlayerService.isPlaying());

        // Once index 0 fails too, no song in the queue can open. Next must end with nothing
        // playing, and play/pause cannot restart it.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(path(0)), new IllegalArgumentException());
        click(player, R.id.next);
        assertFalse(PlayerService.isPlaying());
        click(player, R.id.play_pause_btn);
        assertFalse(PlayerService.isPlaying());
    }

    @Test
    public void addToPlaylistSheetAndQueueSheet() throws Exception {
        Activity player = playFromSongs(start(), 1);

        // The first press shows a naming dialog (its field id is password). Saving "Road" creates
        // a playlist holding only the current song.
        click(player, R.id.add_play_list_img);
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.password)).setText("Road");
        name.findViewById(R.id.saveBtn).performClick();
        assertEquals("[" + path(1) + "]", MediaDatabase.getPlaylistPaths("Road").toString());

        click(player, R.id.next);
        // On the second press customTimeDialog is shown instead. Clicking the parent of the first
        // name view adds the now-current song, index 2, to that playlist.
        click(player, R.id.add_play_list_img);
        assertTrue(PlayerActivity.customTimeDialog.isShowing());
        ((View) PlayerActivity.customTimeDialog.findViewById(R.id.category_name_tv).getParent()).performClick();
        assertTrue(MediaDatabase.getPlaylistPaths("Road").contains(path(2)));

        // The queue sheet lists all three songs. Tapping its first row and running services
        // switches to Alpha.
        click(player, R.id.sow_songs_list);
        androidx.recyclerview.widget.RecyclerView queue = PlayerActivity.playlistDialog.findViewById(R.id.current_list);
        assertEquals(3, queue.getChildCount());
        queue.getChildAt(0).performClick();
        runServices();
        assertEquals("Alpha.mp3", title());
        assertTrue(PlayerService.isPlaying());
    }

    @Test
    public void sleepTimerPausesWhenItRunsOut() throws Exception {
        Activity player = playFromSongs(start(), 0);

        click(player, R.id.set_time_img);
        // Choosing 15 minutes and then Off must hide the countdown view.
        PlayerActivity.sleepTimeDialog.findViewById(R.id.timer_15).performClick();
        PlayerActivity.sleepTimeDialog.findViewById(R.id.timer_off).performClick();
        assertEquals(View.GONE, PlayerActivity.sleepTimeView.getVisibility());
        // 300 s less 2 idle seconds is 298 s, or 04:58, yet the expected text is one second lower,
        // 04:57.
        PlayerActivity.sleepTimeDialog.findViewById(R.id.timer_05).performClick();
        idle(2);
        assertEquals("04:57", PlayerActivity.sleepTimeView.getText().toString());
        // When the five minutes are up, playback pauses, and the service leaves the foreground and
        // removes its notification.
        idle(300);
        assertFalse(PlayerService.isPlaying());
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        assertTrue(shadowOf(service.get()).getNotificationShouldRemoved());

        // Playback is resumed before the custom timer is set.
        click(player, R.id.play_pause_btn);
        PlayerActivity.sleepTimeDialog.findViewById(R.id.timer_custom).performClick();
        idle(0);
        // The picker counts minutes in steps of five, so setMinute takes the minute divided by 5.
        // For example, a target of 14:37 becomes hour 14, step 7, that is 14:35.
        MinuteStepTimePickerDialog picker = (MinuteStepTimePickerDialog) ShadowDialog.getLatestDialog();
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, 10);
        picker.timePicker.setHour(at.get(Calendar.HOUR_OF_DAY));
        picker.timePicker.setMinute(at.get(Calendar.MINUTE) / 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The chosen time falls between about 5 and 10 minutes ahead, so playback is still on
        // after 4 minutes and has stopped 7 minutes later.
        idle(4 * 60);
        assertTrue(PlayerService.isPlaying());
        idle(7 * 60);
        assertFalse(PlayerService.isPlaying());
    }
}
