/*
 * Marker moved by translation rather than by layout, so repositioning it leaves its layout place
 * unchanged.
 */
package app.ringtone.cutter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A focusable marker image laid over the waveform at its left edge and shifted to a position.
 */
public class MarkerView extends ImageView {

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
    }

    /** Puts the middle of the marker at x pixels from the left edge of its parent. */
    public void setCenterX(int x) {
        // Uses the laid-out width, which is 0 before layout, so x then becomes the left edge. E.g.
        // width 40 and x 100 give a translation of 80.
        setTranslationX(x - getWidth() / 2f);
    }
}
