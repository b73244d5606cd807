/*
 * Lets the user pick a part of a decoded song with two markers over a waveform, play that part and
 * save it. The listener classes built in onCreate receive this activity and work through its
 * public fields and methods. The handler runs on the main looper, so the runnables posted to it
 * update views on the UI thread. moveTo and onPlay end in updateDisplay, which clamps startPos,
 * endPos and offsetGoal before redrawing. Saving is split over two calls of saveRingtone, one
 * before and one after savingDialog appears.
 */
package com.valvivo.av_players.ui.RingTone.NewCode;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.audio.ui.AppState;
import app.audio.ui.AppUtils;
import app.audio.ui.ThemeHelper;
import app.ringtone.cutter.listeners.ActivityCallbackAdapter;
import app.ringtone.cutter.listeners.BackPressedClickListener;
import app.ringtone.cutter.listeners.CancelListener;
import app.ringtone.cutter.listeners.DialogShowListener;
import app.ringtone.cutter.listeners.DismissDialogClickListener;
import app.ringtone.cutter.listeners.FinishOnClickListener;
import app.ringtone.cutter.listeners.LoadAudioThread;
import app.ringtone.cutter.listeners.MoveEndLeftListener;
import app.ringtone.cutter.listeners.MoveEndRightListener;
import app.ringtone.cutter.listeners.MoveStartLeftListener;
import app.ringtone.cutter.listeners.MoveStartRightListener;
import app.ringtone.cutter.listeners.ProgressCallbackAdapter;
import app.ringtone.cutter.listeners.RefreshWaveformRunnable;
import app.ringtone.cutter.listeners.ResetClickListener;
import app.ringtone.cutter.listeners.SaveNameClickListener;
import app.ringtone.cutter.listeners.ShowDialogClickListener;
import app.ringtone.cutter.listeners.ShowEndMarkerRunnable;
import app.ringtone.cutter.listeners.ShowStartMarkerRunnable;
import app.ringtone.cutter.listeners.ZoomRunnable;
import app.ringtone.cutter.listeners.audio.SoundPlayer;
import app.ringtone.cutter.listeners.audio.soundfile.SoundFile;
import app.ringtone.cutter.view.MarkerView;
import app.ringtone.cutter.view.WaveformView;

import com.valvivo.av_players.R;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * Cuts a part of a song (extras "FILE_PATH" and "getTitle") into a ringtone. LoadAudioThread
 * decodes the file behind progressDialog; the part between the start and end markers can then be
 * moved, zoomed, played and saved as a WAV file in AppState.ringtoneDir. Marker and scroll
 * positions are pixels of waveformView at its current zoom level.
 */
public class RingToneCuttingActivity extends AppCompatActivity {
    private static final String TAG = "RingToneCutting";
    /** Length of the part selected by resetPositions, in seconds. */
    private static final double DEFAULT_LENGTH_SECONDS = 15.0;
    /** How often the display follows playback, in milliseconds. */
    private static final long PLAYBACK_REFRESH_MS = 50;

    /** The name dialog; ShowDialogClickListener shows it. */
    public static Dialog saveDialog;

    /**
     * The song to cut, from the FILE_PATH extra; when no title extra is given, the title is
     * derived from its name.
     */
    public File file;
    /** Path the ringtone is saved to; SaveNameClickListener puts the typed name in it. */
    public String filename;
    /** Song title at first, then the name of the last ringtone saved. */
    public String title;
    /**
     * Decoded audio; saveRingtone writes the selected frames from it.
     */
    public SoundFile soundFile;
    /**
     * This class never assigns it; while it is null, onPlay does nothing, and pausePlayback and
     * onDestroy skip it.
     */
    public SoundPlayer player;
    public ProgressDialog progressDialog;
    /**
     * Bound to the main looper, so posted runnables touch views on the UI thread; onDestroy drops
     * everything still queued on it.
     */
    public Handler handler;
    public boolean keepLoading = true;
    public boolean finishRequested;
    public WaveformView waveformView;
    public MarkerView startMarker;
    public MarkerView endMarker;
    public boolean startVisible;
    public boolean endVisible;
    public Button saveButton;
    /**
     * The last position the waveform allows, read from waveformView at each updateDisplay; the
     * marker and scroll clamps use it.
     */
    public int maxPos;
    public int startPos;
    public int endPos;
    /**
     * -1 can never equal a clamped position, so the first updateDisplay always writes both time
     * texts; after that, a text is rewritten only when its marker moved.
     */
    public int lastDisplayedStartPos = -1;
    public int lastDisplayedEndPos = -1;
    /** Position drawn at the waveform's left edge, and the one updateDisplay moves it to. */
    public int offset;
    public int offsetGoal;
    /** Drag and fling state of the waveform, cleared by every load. */
    public boolean touchDragging;
    public int flingVelocity;
    /**
     * Set by onPlay and cleared only by pausePlayback; updateDisplay keeps the refresh loop going
     * while it is true.
     */
    public boolean isPlaying;
    /** True while saveRingtone writes the file. */
    public boolean saveStarted;

    /**
     * The end marker's time when playback started; updateDisplay stops playback once the player
     * reaches it, so moving the marker during play does not change where this run stops.
     */
    private int playEndMillis;
    private Button playButton;
    private TextView startText;
    private TextView endText;
    private Dialog nameDialog;
    private ProgressDialog savingDialog;
    /**
     * A single instance, so removeCallbacks can withdraw the pending refresh before a new one is
     * posted.
     */
    private RefreshWaveformRunnable refreshRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);
        setContentView(R.layout.activity_ring_tone_cutting);
        handler = new Handler(Looper.getMainLooper());
        refreshRunnable = new RefreshWaveformRunnable(this);

        file = new File(getIntent().getStringExtra("FILE_PATH"));
        title = getIntent().getStringExtra("getTitle");
        // Without a title extra, the title comes from AppUtils.removeExtension applied to the file
        // name.
        if (title == null) {
            title = AppUtils.removeExtension(file.getName());
        }
        // The cut is written as WAV; SaveNameClickListener keeps this extension for the new name.
        filename = AppState.ringtoneDir + title + ".wav";

        ((TextView) findViewById(R.id.cutter_title)).setText(title);
        waveformView = findViewById(R.id.cutter_waveform);
        startMarker = findViewById(R.id.cutter_start_marker);
        endMarker = findViewById(R.id.cutter_end_marker);
        startText = findViewById(R.id.cutter_start_time);
        endText = findViewById(R.id.cutter_end_time);
        findViewById(R.id.cutter_back).setOnClickListener(new BackPressedClickListener(this));
        findViewById(R.id.cutter_start_left).setOnClickListener(new MoveStartLeftListener(this));
        findViewById(R.id.cutter_start_right).setOnClickListener(new MoveStartRightListener(this));
        findViewById(R.id.cutter_end_left).setOnClickListener(new MoveEndLeftListener(this));
        findViewById(R.id.cutter_end_right).setOnClickListener(new MoveEndRightListener(this));
        // zoom ignores levels outside 0..ZOOM_LEVELS-1, so these buttons do nothing at the limits.
        findViewById(R.id.cutter_zoom_in).setOnClickListener(v -> zoom(waveformView.getZoomLevel() + 1));
        findViewById(R.id.cutter_zoom_out).setOnClickListener(v -> zoom(waveformView.getZoomLevel() - 1));
        findViewById(R.id.cutter_reset).setOnClickListener(new ResetClickListener(this));
        playButton = findViewById(R.id.cutter_play);
        playButton.setOnClickListener(v -> onPlay());
        saveButton = findViewById(R.id.cutter_save);
        saveButton.setOnClickListener(new ShowDialogClickListener(this));

        // Not cancelable: only its cancel button enables saveButton again.
        nameDialog = new Dialog(this);
        nameDialog.setTitle(R.string.cutter_save_title);
        nameDialog.setContentView(R.layout.dialog_cutter_save);
        nameDialog.setCancelable(false);
        EditText nameField = nameDialog.findViewById(R.id.cutter_save_name);
        // The name field starts with the current title.
        nameField.setText(title);
        nameDialog.findViewById(R.id.cutter_save_ok).setOnClickListener(new SaveNameClickListener(this, nameField, nameDialog));
        nameDialog.findViewById(R.id.cutter_save_cancel).setOnClickListener(new DismissDialogClickListener(this, nameDialog));
        saveDialog = nameDialog;

        savingDialog = new ProgressDialog(this);
        savingDialog.setMessage(getText(R.string.cutter_saving));
        savingDialog.setCancelable(false);
        // DialogShowListener runs the writing step, so the file is written only once the saving
        // dialog is on screen.
        savingDialog.setOnShowListener(new DialogShowListener(this));

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getText(R.string.cutter_loading));
        // The back key still cancels loading through CancelListener; a touch outside the dialog
        // does not.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new CancelListener(this));
        progressDialog.show();

        // Started last, once every view, dialog and the handler exist, since the thread and its
        // callback receive this activity.
        new LoadAudioThread(this, new ProgressCallbackAdapter(this)).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops sound when the screen leaves the foreground; playback does not resume on return.
        if (isPlaying) {
            pausePlayback();
        }
    }

    @Override
    protected void onDestroy() {
        keepLoading = false;
        // Drops pending refresh and marker runnables, so none of them touches views after destroy.
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.release();
        }
        // Dismissed so that no dialog window outlives the activity.
        progressDialog.dismiss();
        savingDialog.dismiss();
        nameDialog.dismiss();
        // A newer instance may already have put its own dialog in the static field, so only this
        // instance's dialog is cleared.
        if (saveDialog == nameDialog) {
            saveDialog = null;
        }
        super.onDestroy();
    }

    /** Start marker at the beginning, end marker DEFAULT_LENGTH_SECONDS later. */
    public void resetPositions() {
        startPos = 0;
        // No clamp here: when the song is shorter than DEFAULT_LENGTH_SECONDS, the next
        // updateDisplay pulls endPos back to maxPos.
        endPos = waveformView.secondsToPixels(DEFAULT_LENGTH_SECONDS);
    }

    /**
     * Keeps the markers within 0..maxPos and the start before the end, scrolls to offsetGoal,
     * and redraws the waveform, the markers and their times. While playing it also ends playback
     * at the end marker, or schedules its next call.
     */
    public void updateDisplay() {
        if (isPlaying) {
            // Playback also ends when the player has stopped by itself.
            if (!player.isPlaying() || player.getCurrentPosition() >= playEndMillis) {
                pausePlayback();
            } else {
                // Removing first keeps exactly one refresh pending, even when updateDisplay is
                // called from several places.
                handler.removeCallbacks(refreshRunnable);
                handler.postDelayed(refreshRunnable, PLAYBACK_REFRESH_MS);
            }
        }
        maxPos = waveformView.maxPos();
        // Example with maxPos 1000: startPos 1200 becomes 1000, and endPos 900 becomes max(1000,
        // 900) = 1000, so the end never precedes the start.
        startPos = Math.max(0, Math.min(startPos, maxPos));
        endPos = Math.max(startPos, Math.min(endPos, maxPos));
        int width = waveformView.getWidth();
        // Example: maxPos 3000, width 800 and goal 2500 give 2200; when the song is narrower than
        // the view, maxPos - width is negative and the outer max gives 0.
        offsetGoal = Math.max(0, Math.min(offsetGoal, maxPos - width));
        offset = offsetGoal;
        waveformView.setSelection(startPos, endPos, offset);

        // A marker scrolled out of view is hidden; ShowStartMarkerRunnable/ShowEndMarkerRunnable
        // show it again.
        startMarker.setCenterX(startPos - offset);
        // The bounds are inclusive: with offset 200 and width 800, positions 200 to 1000 count as
        // in view.
        boolean startInView = startPos >= offset && startPos <= offset + width;
        if (!startInView && startVisible) {
            startVisible = false;
            // A marker is hidden at once, but showing it again goes through the handler.
            startMarker.setAlpha(0f);
        } else if (startInView && !startVisible) {
            handler.post(new ShowStartMarkerRunnable(this));
        }
        endMarker.setCenterX(endPos - offset);
        boolean endInView = endPos >= offset && endPos <= offset + width;
        if (!endInView && endVisible) {
            endVisible = false;
            endMarker.setAlpha(0f);
        } else if (endInView && !endVisible) {
            handler.post(new ShowEndMarkerRunnable(this));
        }

        if (startPos != lastDisplayedStartPos) {
            startText.setText(formatTime(startPos));
            lastDisplayedStartPos = startPos;
        }
        if (endPos != lastDisplayedEndPos) {
            endText.setText(formatTime(endPos));
            lastDisplayedEndPos = endPos;
        }
    }

    private String formatTime(int pos) {
        // Locale.US keeps a dot as the decimal separator; 1500 ms shows as 1.50.
        return String.format(Locale.US, "%.2f", waveformView.pixelsToMillis(pos) / 1000.0);
    }

    /** Scrolls the waveform so that pos is at its left edge, and redraws. */
    public void moveTo(int pos) {
        // updateDisplay clamps pos, so a pos past the end scrolls only as far as maxPos - width.
        offsetGoal = pos;
        updateDisplay();
    }

    /** Aims the scroll at the middle of the focused marker; the caller redraws. */
    public void onMarkerFocus(MarkerView marker) {
        // Example: startPos 900 and width 600 give offsetGoal 900 - 300 = 600, which centres the
        // marker; a negative result becomes 0 at the next updateDisplay.
        offsetGoal = (marker == startMarker ? startPos : endPos) - waveformView.getWidth() / 2;
    }

    /** Changes the zoom level, scaling the positions so that the markers keep their times. */
    private void zoom(int level) {
        if (level < 0 || level >= WaveformView.ZOOM_LEVELS) {
            return;
        }
        float scale = waveformView.zoomScale(level);
        // Both positions are scaled by the same factor; a factor of 2 turns 150 and 450 into 300
        // and 900, and Math.round picks the nearest int.
        startPos = Math.round(startPos * scale);
        endPos = Math.round(endPos * scale);
        // Run at once, so that no redraw comes between the scaled positions and the new level.
        new ZoomRunnable(this, level).run();
    }

    /** Plays the part between the markers, or pauses when playing. */
    private void onPlay() {
        if (isPlaying) {
            pausePlayback();
            return;
        }
        // Nothing to play while player is unset.
        if (player == null) {
            return;
        }
        // Kept for updateDisplay, which compares the player's position with it on each refresh.
        playEndMillis = waveformView.pixelsToMillis(endPos);
        player.setCallback(new ActivityCallbackAdapter(this));
        player.start(waveformView.pixelsToMillis(startPos), playEndMillis);
        isPlaying = true;
        playButton.setText(R.string.cutter_pause);
        // Starts the refresh loop, now that isPlaying is true.
        updateDisplay();
    }

    public void pausePlayback() {
        if (player != null) {
            player.stop();
        }
        isPlaying = false;
        // Ends the refresh loop, so no refresh posted earlier still runs.
        handler.removeCallbacks(refreshRunnable);
        playButton.setText(R.string.cutter_play);
    }

    /**
     * Saves the part between the markers to filename, in two steps: called with the new name,
     * it shows the saving dialog, whose DialogShowListener sets saveStarted and calls it again;
     * that call writes the file.
     */
    public void saveRingtone(CharSequence name) {
        // First step: the name is kept in title and the saving dialog is shown; filename is not
        // changed here.
        if (!saveStarted) {
            title = name.toString();
            savingDialog.show();
            return;
        }
        File outFile = new File(filename);
        // Marker pixels become frames at the current zoom, and the frame count written is endFrame
        // - startFrame.
        int startFrame = waveformView.pixelsToFrames(startPos);
        int endFrame = waveformView.pixelsToFrames(endPos);
        try {
            File dir = outFile.getParentFile();
            // Creates the ringtone directory if needed; a write that still fails ends in the
            // IOException branch.
            if (dir != null) {
                dir.mkdirs();
            }
            soundFile.writeWavFile(outFile, startFrame, endFrame - startFrame);
            Toast.makeText(this, getString(R.string.cutter_saved, name), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Log.e(TAG, "Cannot write " + filename, e);
            Toast.makeText(this, R.string.cutter_save_failed, Toast.LENGTH_LONG).show();
        }
        // Runs after either outcome: saveStarted is reset so that the next save again starts with
        // the dialog, and the save button works again.
        savingDialog.dismiss();
        saveStarted = false;
        saveButton.setEnabled(true);
    }

    /** Shows message in a dialog whose button closes the screen. */
    public void showError(Exception e, CharSequence message) {
        Log.e(TAG, message.toString(), e);
        // A finishing activity gets no dialog; the error is still logged above.
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.cutter_error_title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new FinishOnClickListener(this))
                .setCancelable(false)
                .show();
    }
}
