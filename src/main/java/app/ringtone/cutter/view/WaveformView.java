/*
 * Turns a SoundFile's per-frame gains into one line height per pixel column and paints the visible
 * window of them. setSoundFile picks a zoom from the view's width, refresh rebuilds levels for
 * that zoom and noise floor, and setSelection sets the highlight and scroll offset. onDraw only
 * reads levels. Pixel positions depend on the zoom, so callers rescale stored positions with
 * zoomScale whenever the level changes.
 */
package app.ringtone.cutter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.ringtone.cutter.listeners.audio.soundfile.SoundFile;

/**
 * Draws the frame gains of a SoundFile as vertical lines, one per pixel column, starting at a
 * scroll offset; the selected columns are drawn in another colour. Positions are pixels at the
 * current zoom level.
 */
public class WaveformView extends View {
    /** Pixels per frame at each zoom level. */
    private static final float[] ZOOM_FACTORS = {0.125f, 0.25f, 0.5f, 1f, 2f, 4f};
    public static final int ZOOM_LEVELS = ZOOM_FACTORS.length;

    private final Paint linePaint = new Paint();
    private final Paint selectedPaint = new Paint();
    private SoundFile soundFile;
    /** Line height of each pixel column, 0..1. */
    private float[] levels = new float[0];
    /**
     * Index into ZOOM_FACTORS; 3 is one pixel per frame.
     */
    private int zoomLevel = 3;
    private int selectionStart;
    private int selectionEnd;
    private int offset;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(0xFF9E9E9E);
        selectedPaint.setColor(0xFF2196F3);
    }

    /**
     * Binds the sound and picks the largest zoom level at which all of it fits the view's width,
     * or the smallest level when none does. refresh draws it.
     */
    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        // Needs the laid-out width. E.g. 2000 frames in a 1080-pixel view: level 1 gives 500 and
        // level 2 gives 1000, but level 3 gives 2000, more than 1080, so it stops at 2.
        zoomLevel = 0;
        while (zoomLevel + 1 < ZOOM_LEVELS
                && Math.ceil(soundFile.getNumFrames() * ZOOM_FACTORS[zoomLevel + 1]) <= getWidth()) {
            zoomLevel++;
        }
    }

    /**
     * Recomputes the columns for the current zoom level and redraws. Gains up to noiseFloor (a
     * fraction of the loudest frame, below 1) are drawn flat.
     */
    public void refresh(float noiseFloor) {
        if (soundFile == null) {
            return;
        }
        int[] gains = soundFile.getFrameGains();
        // Starts at 1, so a silent sound does not divide by zero.
        int peak = 1;
        for (int gain : gains) {
            peak = Math.max(peak, gain);
        }
        float factor = ZOOM_FACTORS[zoomLevel];
        // ceil(frames × factor) columns, e.g. 1000 frames give 250 columns at 0.25 and 2000 at 2.
        levels = new float[(int) Math.ceil(gains.length * factor)];
        for (int x = 0; x < levels.length; x++) {
            // a column covers one frame or more; it shows the loudest of them
            int first = (int) (x / factor);
            // At 0.25, column 1 covers frames 4..7. At 2, columns 4 and 5 both show frame 2, since
            // last is at least first + 1.
            int last = Math.max(first + 1, Math.min(gains.length, (int) ((x + 1) / factor)));
            int gain = 0;
            for (int frame = first; frame < last; frame++) {
                gain = Math.max(gain, gains[frame]);
            }
            // Normalised to the peak, then the floor is cut away and the rest stretched back to
            // 0..1. E.g. floor 0.2 and half the peak give (0.5 - 0.2) / 0.8 = 0.375; anything
            // below the floor is 0.
            levels[x] = Math.max(0f, (gain / (float) peak - noiseFloor) / (1f - noiseFloor));
        }
        invalidate();
    }

    /** Width of the whole waveform in pixels: the last position. */
    public int maxPos() {
        return levels.length;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    /** Levels outside 0..ZOOM_LEVELS-1 are clamped; refresh redraws at the new level. */
    public void setZoomLevel(int level) {
        zoomLevel = Math.max(0, Math.min(ZOOM_LEVELS - 1, level));
    }

    /** Factor by which positions change going from the current zoom level to level. */
    public float zoomScale(int level) {
        // level must be 0..ZOOM_LEVELS-1. E.g. going from level 3 (1) to level 4 (2) gives 2, so
        // position 150 becomes 300.
        return ZOOM_FACTORS[level] / ZOOM_FACTORS[zoomLevel];
    }

    public int pixelsToFrames(int pixels) {
        // Truncates, e.g. 100 pixels at 0.25 is 400 frames.
        return (int) (pixels / ZOOM_FACTORS[zoomLevel]);
    }

    public int pixelsToMillis(int pixels) {
        if (soundFile == null) {
            return 0;
        }
        // frames × 1024 samples × 1000 / rate, in long so it cannot overflow. E.g. 400 frames at
        // 44100 Hz gives 9287 ms.
        return (int) ((long) pixelsToFrames(pixels) * SoundFile.SAMPLES_PER_FRAME * 1000 / soundFile.getSampleRate());
    }

    public int secondsToPixels(double seconds) {
        if (soundFile == null) {
            return 0;
        }
        // The reverse direction, e.g. 10 s at 44100 Hz is about 430.7 frames, so 430 pixels at
        // level 3.
        return (int) (seconds * soundFile.getSampleRate() / SoundFile.SAMPLES_PER_FRAME * ZOOM_FACTORS[zoomLevel]);
    }

    /** Sets the selected positions start..end and the position drawn at the left edge. */
    public void setSelection(int start, int end, int offset) {
        selectionStart = start;
        selectionEnd = end;
        this.offset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int middle = getHeight() / 2;
        // Stops at the view's width or the waveform's end, whichever comes first. pos is the
        // waveform position drawn in column x.
        for (int x = 0; x < getWidth() && offset + x < levels.length; x++) {
            int pos = offset + x;
            float half = levels[pos] * middle;
            // The selection is half-open: start is highlighted and end is not.
            canvas.drawLine(x, middle - half, x, middle + half,
                    pos >= selectionStart && pos < selectionEnd ? selectedPaint : linePaint);
        }
    }
}
