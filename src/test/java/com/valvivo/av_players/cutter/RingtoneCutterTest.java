/*
 * Tests the ringtone cutter from start to finish: opening it from a song's menu, load errors,
 * marker and zoom buttons, preview playback and saving a WAV file. song() registers a 20 s mono
 * PCM track with the media shadows, and that track's MediaFormat blocks the cutter's
 * LoadAudioThread on the gate latch. Because of this, every cutter starts paused in its load. A
 * test either opens the gate through loaded() or acts while the load is held, for example by
 * cancelling the progress dialog. The shared pcm array is the truth that played and saved bytes
 * are checked against, at offsets worked out through the cutter's own waveformView.
 */
package com.valvivo.av_players.cutter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.audio.ui.AppState;
import app.audio.ui.FirestoreHelper;
import app.ringtone.cutter.listeners.LoadAudioThread;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.R;
import com.valvivo.av_players.launch.AppLauncher;
import com.valvivo.av_players.ui.RingTone.NewCode.RingToneCuttingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The ringtone cutter: load, markers and zoom, preview, save. */
@RunWith(RobolectricTestRunner.class)
public class RingtoneCutterTest {
    /**
     * Sample rate of the fake track in Hz, so one second of 16-bit mono pcm is 16000 bytes.
     */
    static final int RATE = 8000;
    /**
     * Bytes of pcm for each frame that pixelsToFrames returns: 1024 two-byte mono samples. It
     * turns marker frames into byte offsets into pcm.
     */
    static final int FRAME_BYTES = 1024 * 2;
    /** The cutter's load waits at its first look at the song's format until this opens. */
    final CountDownLatch gate = new CountDownLatch(1);
    /**
     * Raw bytes of the most recent song(), which is 320000 bytes for 20 s at RATE × 2. The
     * playback and save checks compare against it.
     */
    byte[] pcm;

    /** A 20 s mono song under Music/ that the scanner and the media framework know. */
    String song(String name) throws Exception {
        // The file holds a single byte. Duration and samples come only from the shadows registered
        // below, keyed by this path.
        File file = new File(Environment.getExternalStorageDirectory(), "Music/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[1]);
        String path = file.getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "20000");
        ByteBuffer samples = ByteBuffer.allocate(RATE * 20 * 2).order(ByteOrder.LITTLE_ENDIAN);
        // Fills the whole buffer with a ramp that wraps. Any slice therefore differs from a slice
        // at another offset, so a wrong start marker shows up as a mismatch.
        for (int i = 0; samples.hasRemaining(); i++) {
            samples.putShort((short) (i * 37));
        }
        pcm = samples.array();
        Map<String, Object> map = new HashMap<String, Object>() {
            @Override
            public Object get(Object key) {
                // Only the cutter's load thread is held. The main thread and the shadows can still
                // read the format while the gate is closed.
                if (Thread.currentThread() instanceof LoadAudioThread) {
                    await(gate);
                }
                return super.get(key);
            }
        };
        // The map-taking constructor is private, so reflection is the only way to make a
        // MediaFormat read from the map that blocks.
        Constructor<MediaFormat> withMap = MediaFormat.class.getDeclaredConstructor(Map.class);
        withMap.setAccessible(true);
        MediaFormat format = withMap.newInstance(map);
        format.setString(MediaFormat.KEY_MIME, "audio/raw");
        format.setInteger(MediaFormat.KEY_SAMPLE_RATE, RATE);
        format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), format, pcm);
        return path;
    }

    /**
     * Waits at most 10 s and then goes on whether or not the latch opened. An interrupt is
     * rethrown unchecked so that lambdas can call this.
     */
    static void await(CountDownLatch latch) {
        try {
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * setup() drives the activity through create, start and resume. This starts its background
     * load, which then stops at the gate.
     */
    static RingToneCuttingActivity cutter(Intent intent) {
        return Robolectric.buildActivity(RingToneCuttingActivity.class, intent).setup().get();
    }

    static RingToneCuttingActivity cutter(String path) {
        // The extras the cutter reads: the file to load and a title.
        return cutter(new Intent().putExtra("FILE_PATH", path).putExtra("getTitle", "Tune"));
    }

    /**
     * Opens the gate so the load can read its format, then waits until the loaded waveform gives a
     * positive maxPos.
     */
    RingToneCuttingActivity loaded(RingToneCuttingActivity activity) throws Exception {
        gate.countDown();
        waitFor(() -> activity.maxPos > 0);
        return activity;
    }

    /**
     * Each of up to 1000 rounds moves the main looper 50 ms ahead, which runs posted UI work. It
     * then sleeps 10 ms of real time so background threads can run, about 10 s at most. It returns
     * after the last round either way, and the caller's assertions then decide.
     */
    static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles once after all the clicks, so any work the clicks posted has run before the caller
     * reads state.
     */
    static void click(Activity activity, int id, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(id).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static double seconds(Activity activity, int id) {
        return Double.parseDouble(text(activity, id));
    }

    /**
     * Returns the first view that findViewsWithText matches under root, or null. The tests use the
     * null to poll until a row appears.
     */
    static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    @Test
    public void makeRingtoneOnASongLoadsItsWaveformWithStartAndEndMarkers() throws Exception {
        // Starts from an empty song list, so the row the test waits for can only come from a fresh
        // scan.
        AppState.allSongs.clear();
        if (MainActivity.currentActivity != null) {
            // An earlier start without songs left the scan off (the field's class needs a
            // started MainActivity to load; before any start it holds its first value, true).
            FirestoreHelper.isDeviceUploaded = true;
        }
        // Registers the song before launch, so the folder scan after the picker finds it.
        song("Tune.mp3");
        Activity main = AppLauncher.launch(null);
        Dialog folders = ShadowDialog.getLatestDialog();
        // Ticks the Music folder in the first-run folder dialog and confirms it, which starts the
        // scan.
        withText(folders.getWindow().getDecorView(), "Music").performClick();
        folders.findViewById(R.id.select_folder_btn).performClick();
        waitFor(() -> withText(main.getWindow().getDecorView(), "Tune.mp3") != null);
        View row = withText(main.getWindow().getDecorView(), "Tune.mp3");
        // The text view sits deep inside the row. The loop climbs parents until it reaches the
        // view that holds the row's menu button.
        while (row.findViewById(R.id.menu_img) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.menu_img).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.mack_ringTone, 0);

        // Builds the activity that the menu action asked to start, with its intent.
        RingToneCuttingActivity cutter = cutter(shadowOf(main).getNextStartedActivity());
        // The load is held at the gate, so the progress dialog must still be up.
        assertTrue(cutter.progressDialog.isShowing());
        loaded(cutter);

        assertFalse(cutter.progressDialog.isShowing());
        assertEquals("Tune.mp3", text(cutter, R.id.cutter_title));
        assertEquals(1f, cutter.startMarker.getAlpha(), 0f);
        assertEquals(1f, cutter.endMarker.getAlpha(), 0f);
        assertEquals(0.0, seconds(cutter, R.id.cutter_start_time), 0.0);
        // The end marker starts at 15 s, within the allowed 0.2 s, although the song lasts 20 s.
        assertEquals(15.0, seconds(cutter, R.id.cutter_end_time), 0.2);
    }

    /**
     * Opens a cutter on path, waits for an alert newer than the one shown before, and checks its
     * text. It then checks that pressing the alert's positive button finishes the cutter.
     */
    void assertErrorClosesTheScreen(String path, String message) throws Exception {
        // Remembering the previous alert lets the wait tell a new dialog apart from one left over
        // from an earlier call.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        RingToneCuttingActivity cutter = cutter(path);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(error).getMessage().toString());
        assertFalse(cutter.progressDialog.isShowing());
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cutter.isFinishing());
    }

    @Test
    public void aFileOfNoKnownTypeOrUnreadableShowsItsErrorAndCancellingTheLoadClosesTheScreen() throws Exception {
        String music = Environment.getExternalStorageDirectory() + "/Music/";
        // None of these three files was registered or written. They cover an unknown extension, no
        // extension and a missing file.
        assertErrorClosesTheScreen(music + "clip.xyz", "Unsupported file type: xyz");
        assertErrorClosesTheScreen(music + "clip", "The file has no extension, so its type is unknown");
        assertErrorClosesTheScreen(music + "missing.mp3", "Error reading the file");

        RingToneCuttingActivity cutter = cutter(song("Tune.mp3"));
        // Cancels while the load is still held at the gate. Opening the gate afterwards lets the
        // load thread get past the gate after the cancel.
        cutter.progressDialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        gate.countDown();
        waitFor(cutter::isFinishing);
        assertTrue(cutter.isFinishing());
    }

    @Test
    public void stepButtonsKeepTheMarkersApartWithinTheSongZoomKeepsTheirTimesAndResetRestoresThem() throws Exception {
        RingToneCuttingActivity cutter = loaded(cutter(song("Tune.mp3")));
        // The default end marker position in pixels, used as the reference point below.
        int end = cutter.endPos;
        click(cutter, R.id.cutter_start_right, 1);
        click(cutter, R.id.cutter_end_right, 1);
        // A single step moves a marker by 5 pixels.
        assertEquals(5, cutter.startPos);
        assertEquals(end + 5, cutter.endPos);

        click(cutter, R.id.cutter_end_right, 100);
        // After 100 steps right the end marker stops at the 20 s end of the song.
        assertEquals(20.0, seconds(cutter, R.id.cutter_end_time), 0.2);
        click(cutter, R.id.cutter_start_right, 100);
        // The start marker passes the original end but stays before the end marker, so the markers
        // never cross.
        assertTrue(cutter.startPos > end && cutter.startPos < cutter.endPos);
        click(cutter, R.id.cutter_start_left, 100);
        // After 100 steps left the start marker stops at 0.
        assertEquals(0.0, seconds(cutter, R.id.cutter_start_time), 0.0);
        click(cutter, R.id.cutter_end_left, 100);
        // The end marker stops above 0, which is the start marker's position, and below where it
        // began.
        assertTrue(cutter.endPos > 0 && cutter.endPos < end);

        int level = cutter.waveformView.getZoomLevel();
        String endTime = text(cutter, R.id.cutter_end_time);
        // Zooming changes the waveform's scale but not the marker times shown.
        click(cutter, R.id.cutter_zoom_in, 1);
        assertEquals(level + 1, cutter.waveformView.getZoomLevel());
        assertEquals(endTime, text(cutter, R.id.cutter_end_time));
        click(cutter, R.id.cutter_zoom_out, 1);
        assertEquals(level, cutter.waveformView.getZoomLevel());
        assertEquals(endTime, text(cutter, R.id.cutter_end_time));

        click(cutter, R.id.cutter_start_right, 3);
        // Reset puts the markers back to 0 s and 15 s after the start marker was moved.
        click(cutter, R.id.cutter_reset, 1);
        assertEquals(0.0, seconds(cutter, R.id.cutter_start_time), 0.0);
        assertEquals(15.0, seconds(cutter, R.id.cutter_end_time), 0.2);
    }

    @Test
    public void playPlaysThePartBetweenTheMarkersAndStopsAtTheEndMarker() throws Exception {
        RingToneCuttingActivity cutter = loaded(cutter(song("Tune.mp3")));
        // Four steps of 5 pixels move the start marker off zero, so the checked slice cannot
        // simply be the file's opening bytes.
        click(cutter, R.id.cutter_start_right, 4);
        ByteArrayOutputStream heard = new ByteArrayOutputStream();
        CountDownLatch seen = new CountDownLatch(1);
        // The listener blocks on seen. No audio is taken in, so playback cannot finish before the
        // test has read the "Pause" label.
        ShadowAudioTrack.addAudioDataListener((track, bytes, format) -> {
            await(seen);
            heard.write(bytes, 0, bytes.length);
        });

        click(cutter, R.id.cutter_play, 1);
        assertEquals("Pause", text(cutter, R.id.cutter_play));
        seen.countDown();
        waitFor(() -> !cutter.isPlaying);

        assertEquals("Play", text(cutter, R.id.cutter_play));
        // Byte range that should have played: the marker pixels turned into frames, then into pcm
        // bytes. The assertion checks that nothing before the start marker and nothing from the
        // end marker on was written to the track.
        int from = cutter.waveformView.pixelsToFrames(cutter.startPos) * FRAME_BYTES;
        int to = cutter.waveformView.pixelsToFrames(cutter.endPos) * FRAME_BYTES;
        assertTrue(from > 0);
        assertArrayEquals(Arrays.copyOfRange(pcm, from, to), heard.toByteArray());
    }

    @Test
    public void saveWritesThePartAsANamedWavIntoTheRingtoneFolderThatMyRingtonesLists() throws Exception {
        MainActivity main = (MainActivity) AppLauncher.launch(null);
        // Points the save folder at external storage, so the test can read the WAV file and the
        // Ringtone screen can list it.
        AppState.ringtoneDir = Environment.getExternalStorageDirectory() + "/AVRingtone/";
        RingToneCuttingActivity cutter = loaded(cutter(song("Tune.mp3")));
        click(cutter, R.id.cutter_start_right, 3);
        click(cutter, R.id.cutter_save, 1);
        Dialog save = RingToneCuttingActivity.saveDialog;
        assertTrue(save.isShowing());
        EditText name = save.findViewById(R.id.cutter_save_name);
        // An empty name shows a toast and keeps the dialog open.
        name.setText("");
        save.findViewById(R.id.cutter_save_ok).performClick();
        assertEquals("Please enter name", ShadowToast.getTextOfLatestToast());
        assertTrue(save.isShowing());

        name.setText("MyTone");
        save.findViewById(R.id.cutter_save_ok).performClick();
        // Lets the save and any delayed UI work it posts complete before the file is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shadowOf(Looper.getMainLooper()).idle();

        byte[] wav = Files.readAllBytes(new File(AppState.ringtoneDir, "MyTone.wav").toPath());
        // Reads the standard 44-byte RIFF/WAVE header fields: format 1 (PCM) at 20, channels at
        // 22, sample rate at 24, bits per sample at 34 and data size at 40.
        ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        int from = cutter.waveformView.pixelsToFrames(cutter.startPos) * FRAME_BYTES;
        int to = cutter.waveformView.pixelsToFrames(cutter.endPos) * FRAME_BYTES;
        assertEquals("RIFF", new String(wav, 0, 4));
        assertEquals("WAVEfmt ", new String(wav, 8, 8));
        assertEquals(1, header.getShort(20));
        assertEquals(1, header.getShort(22));
        assertEquals(RATE, header.getInt(24));
        assertEquals(16, header.getShort(34));
        assertEquals(to - from, header.getInt(40));
        // The data after the header must be exactly the pcm slice between the markers.
        assertArrayEquals(Arrays.copyOfRange(pcm, from, to), Arrays.copyOfRange(wav, 44, wav.length));

        click(cutter, R.id.cutter_back, 1);
        assertTrue(cutter.isFinishing());
        // Opens the drawer and taps its Ringtone item, then gives the screen a second to list the
        // folder.
        MainActivity.drawerLayout.openDrawer(Gravity.START);
        withText(MainActivity.navigationView, "Ringtone").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(AppLauncher.visibleTexts(main.getWindow().getDecorView()).contains("MyTone"));
    }
}
