/*
 * Callback that DoubleTapDetector calls on the click that completes a double click.
 */
package app.ui.doubletap;

import android.view.View;

/**
 * Receives the second of two clicks on a view that arrive within DoubleTapDetector's interval.
 */
public interface DoubleClickListener {
    void onDoubleClick(View view);
}
