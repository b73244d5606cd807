/*
 * Robolectric tests of the playback service as reached from outside the player screen: its
 * foreground notification and that notification's actions, headset and phone-call broadcasts,
 * media-button keys, and the mini player on the main and Recent screens. Notification buttons are
 * fired by sending their pending intents. Key presses go out as an ordered media-button broadcast
 * followed by runServices, so any service start they cause actually runs. Like PlayerTest, it uses
 * the Playback helpers and reads state from PlayerService's static members.
 */
package com.valvivo.av_players.playback;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.valvivo.av_players.R;
import com.valvivo.av_players.ui.Audio.PlayerActivity;
import com.valvivo.av_players.ui.MyFunctions.Service.PlayerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.audio.listeners.AudioFragment;
import app.audio.ui.AppState;

import static com.valvivo.av_players.playback.Playback.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    /**
     * The notification last passed to startForeground by the service that service holds, so a song
     * must already be playing.
     */
    static Notification notification() {
        return shadowOf(service.get()).getLastForegroundNotification();
    }

    /**
     * Sends the pending intent of the action at that index, then idles the main looper so the
     * broadcast it sends is handled before the caller asserts.
     */
    static void press(int button) throws Exception {
        notification().actions[button].actionIntent.send();
        idle(0);
    }

    /**
     * The icon of the fifth action, which the test expects to switch between favourite_32 and
     * favourite_border as the current song changes.
     */
    static int heart() {
        return notification().actions[4].getIcon().getResId();
    }

    /** A media button released, as the system broadcasts it, then the services it started are run. */
    static void key(int code) {
        // Only ACTION_UP is sent. The package limits delivery to the app's own receivers, and idle
        // then runServices let the receiver and any service start it causes run.
        Application app = RuntimeEnvironment.getApplication();
        app.sendOrderedBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName())
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, code)), null);
        idle(0);
        runServices();
    }

    @Test
    public void notificationShowsTheSongAndItsButtonsActThroughThePlayerReceiver() throws Exception {
        Activity main = start();
        Activity player = playFromSongs(main, 0);
        // The mini next button moves from index 0 to index 1, so the notification checked below is
        // built for Beta.
        click(main, R.id.miniNextBtn);

        Notification n = notification();
        assertEquals(PlayerActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals("Beta.mp3", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("By Beta", n.extras.getString(Notification.EXTRA_TEXT));
        List<String> titles = new ArrayList<>();
        for (Notification.Action a : n.actions) titles.add(a.title.toString());
        assertEquals("[Repeat, Previous, Play, Next, Stop]", titles.toString());
        // The media-session token is kept to check later that pausing does not replace it.
        Object session = n.extras.getParcelable(Notification.EXTRA_MEDIA_SESSION);
        assertNotNull(session);

        // Favouring Beta puts its path in AppState.pathList and fills the heart. Next to Gamma
        // shows the empty heart, and previous back to Beta fills it again, so the icon follows the
        // song.
        press(4);
        assertTrue(AppState.pathList.contains(path(1)));
        assertEquals(R.drawable.favorite_32, heart());
        press(3);
        assertEquals(path(2), playing());
        assertEquals(R.drawable.favorite_border, heart());
        press(1);
        assertEquals(path(1), playing());
        assertEquals(R.drawable.favorite_32, heart());
        press(2);
        assertFalse(PlayerService.isPlaying());
        assertEquals(session, notification().extras.getParcelable(Notification.EXTRA_MEDIA_SESSION));
        press(0);
        assertEquals("one", AudioFragment.repeatMode);

        // With both screens paused, play restarts playback from the notification. The fifth action
        // then stops playback and the service stops itself.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(player);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        press(2);
        assertTrue(PlayerService.isPlaying());
        press(4);
        assertFalse(PlayerService.isPlaying());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void headsetUnplugPhoneCallAndMediaButtons() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The headset is plugged in before playback. Unplugging must pause, and plugging in again
        // must not resume.
        app.sendStickyBroadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 1));
        playFromSongs(start(), 0);

        app.sendStickyBroadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 0));
        idle(0);
        assertFalse(PlayerService.isPlaying());
        app.sendStickyBroadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 1));
        idle(0);
        assertFalse(PlayerService.isPlaying());

        key(KeyEvent.KEYCODE_HEADSETHOOK);
        assertTrue(PlayerService.isPlaying());
        key(KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals(path(1), playing());
        key(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertEquals(path(0), playing());
        assertTrue(PlayerService.isPlaying());
        // A stop key must not start the service again, so startId keeps the same value.
        int started = startId;
        key(KeyEvent.KEYCODE_MEDIA_STOP);
        assertEquals(started, startId);

        // A ringing call pauses playback, and the return to idle resumes it.
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "555");
        assertFalse(PlayerService.isPlaying());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        assertTrue(PlayerService.isPlaying());
    }

    @Test
    public void miniPlayerOnTheAudioScreen() throws Exception {
        Activity main = start();
        // nothing plays yet: "now playing" opens the player on the last list
        click(main, R.id.play_pause_btn);
        openStarted(main);
        assertEquals(path(0), playing());
        assertTrue(PlayerService.isPlaying());
        idle(1);

        click(main, R.id.miniPlayBtn);
        assertFalse(PlayerService.isPlaying());
        click(main, R.id.miniPlayBtn);
        assertTrue(PlayerService.isPlaying());
        // From index 0, next goes to index 1, and two presses of previous wrap round to index 2.
        click(main, R.id.miniNextBtn);
        assertEquals(path(1), playing());
        click(main, R.id.miniPreviousBtn);
        click(main, R.id.miniPreviousBtn);
        assertEquals(path(2), playing());

        // After five seconds, opening the player from the mini player must keep the position of at
        // least 5000 ms rather than restart the song.
        idle(5);
        click(main, R.id.miniPlayerConstraintLayout);
        openStarted(main);
        assertEquals("Gamma", PlayerActivity.songNameView.getText().toString());
        assertTrue(PlayerService.mediaPlayer.getCurrentPosition() >= 5000);
    }

    @Test
    public void miniPlayerOnACategoryScreen() throws Exception {
        Activity main = start();
        playFromSongs(main, 1);
        click(main, R.id.history_songs_cardView);
        Activity recent = openStarted(main);
        idle(1);

        // The mini player on the Recent screen steps through the song-list queue, not the Recent
        // list: next from index 1 is index 2.
        click(recent, R.id.miniNextBtn);
        assertEquals(path(2), playing());
        click(recent, R.id.miniPreviousBtn);
        assertEquals(path(1), playing());
        click(recent, R.id.miniPlayBtn);
        assertFalse(PlayerService.isPlaying());
        click(recent, R.id.miniPlayerConstraintLayout);
        openStarted(recent);
        assertEquals("Beta.mp3", PlayerActivity.songNameView.getText().toString());
    }
}
