/*
 * Shared single instance for the preview list. Returning true means the RecyclerView's own
 * onTouchEvent is not run for events passed to it.
 */
package app.ui.theme;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ListTouchListener implements View.OnTouchListener {

    public static final ListTouchListener instance = new ListTouchListener();

    // Consumes every touch on the preview list.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        RecyclerView list = SongsFragment.recyclerView;
        return true;
    }
}
