/*
 * Pairs clicks by view and uptime timestamp. One detector may serve several views, and a click on
 * a different view starts a new pair.
 */
package app.ui.doubletap;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that reports a double click: two clicks on the same view within 300 ms.
 */
public class DoubleTapDetector implements View.OnClickListener {
    private static final long DOUBLE_CLICK_INTERVAL = 300;

    private final DoubleClickListener listener;
    private long lastClickTime;
    private View lastView;

    public DoubleTapDetector(DoubleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        long now = SystemClock.uptimeMillis();
        if (view == lastView && now - lastClickTime <= DOUBLE_CLICK_INTERVAL) {
            // Cleared so that a third quick click starts a new pair instead of firing again.
            lastView = null;
            listener.onDoubleClick(view);
        } else {
            lastView = view;
            lastClickTime = now;
        }
    }
}
