/*
 * Drives VideoPlayersActivity end to end. It is built from the intent the list tap started, and
 * simulated looper time stands in for playback. The test presses next and previous, double-taps
 * the seek and pause areas, cycles zoom and swipes for brightness and volume, then tears the
 * player down and reopens the same video from the recent list to check that it resumes near where
 * it stopped.
 */
package com.valvivo.av_players.video;

import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.R;
import com.valvivo.av_players.ui.Video.VideoPlayersActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static com.valvivo.av_players.video.VideoApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    @Before
    public void setUp() {
        freshProcess();
    }

    @Test
    public void playsTheQueueWrapsGoesOnAtTheEndSeeksZoomsSwipesAndResumesWhereItStopped() throws Exception {
        video("Movies", "a.mp4", 60000);
        video("Movies", "b.mp4", 125000);
        video("Clips", "c.mkv", 30000);
        MainActivity main = openVideoScreen("Select all");
        // Starts at row 1, b.mp4; the queue a, b, c is what next and previous walk, wrapping from
        // c to a and back.
        tap(row(screen(main), R.id.recyclerview, 1));
        ActivityController<VideoPlayersActivity> controller = Robolectric.buildActivity(
                VideoPlayersActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        VideoPlayersActivity player = controller.get();
        play(12);
        assertTitle(player, "b.mp4");
        // 12 s of looper time must have carried b past 11 s, leaving a second of slack.
        assertTrue(position() >= 11000);

        tap(player.findViewById(R.id.next_video));
        assertTitle(player, "c.mkv");
        tap(player.findViewById(R.id.next_video));
        assertTitle(player, "a.mp4");
        tap(player.findViewById(R.id.prev_video));
        assertTitle(player, "c.mkv");
        // c.mkv is 30 s long, so 31 s runs past its end and the player moves on to a.mp4.
        play(31);
        assertTitle(player, "a.mp4");

        long at = position();
        // A double tap seeks 10 s forward on forwardFrame and back on previousFrame; the clock
        // does not move in between, so the positions match exactly.
        doubleTap(player.forwardFrame);
        assertEquals(at + 10000, position());
        doubleTap(player.previousFrame);
        assertEquals(at, position());
        doubleTap(player.playPauseFrame);
        assertFalse(VideoPlayersActivity.player.getPlayWhenReady());
        // Three taps cycle through the modes and end on Fit Screen.
        for (String mode : new String[]{"Fill Screen", "Zoom", "Fit Screen"}) {
            tap(player.findViewById(R.id.zoom_img_btn));
            assertEquals(mode, player.scaleMode);
        }
        // x 50 lies in the left third and x 310 in the right third; moving up from 400 to 100
        // raises the level, and moving down to 460 lowers the volume to 0.
        swipe(player, 50, 400, 100);
        assertEquals(View.VISIBLE, player.brightnessLayout.getVisibility());
        assertEquals(0.75f, player.getWindow().getAttributes().screenBrightness, 0.01f);
        swipe(player, 310, 400, 100);
        assertEquals(View.VISIBLE, player.volumeLayout.getVisibility());
        assertEquals(11, player.getSystemService(AudioManager.class).getStreamVolume(AudioManager.STREAM_MUSIC));
        swipe(player, 310, 100, 460);
        assertEquals(0, player.getSystemService(AudioManager.class).getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("0.0%", player.volumeText.getText().toString());

        controller.pause().stop().destroy();
        drawer("Video");
        ViewGroup recent = (ViewGroup) visible(screen(main), R.id.recent_recyclerview);
        for (int i = 0; i < recent.getChildCount(); i++) {
            if (texts(recent.getChildAt(i)).contains("b")) {
                tap(recent.getChildAt(i));
            }
        }
        assertTitle(next(main), "b");
        // b had played about 12 s before next was pressed, so the resumed position must fall
        // between 10 and 13 s.
        assertTrue(position() + "", position() >= 10000 && position() < 13000);
    }

    /**
     * Playback time is simulated: idling the main looper for this many seconds runs the work
     * posted over that span.
     */
    static void play(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static long position() {
        return VideoPlayersActivity.player.getCurrentPosition();
    }

    static void assertTitle(android.app.Activity player, String title) {
        assertTrue(texts(screen(player)).toString(), texts(screen(player)).contains(title));
    }

    static void doubleTap(View view) {
        view.performClick();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A swipe at x from height from to height to, in the left third (brightness) or the right third (volume). */
    static void swipe(VideoPlayersActivity player, float x, float from, float to) {
        long t = SystemClock.uptimeMillis();
        player.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        // The events share downTime t and step 50 ms apart; the move is half way, for example 250
        // between 400 and 100.
        player.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, (from + to) / 2, 0));
        player.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, to, 0));
    }
}
