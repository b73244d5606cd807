/*
 * A click listener that ignores every click, shared through the NO_OP instance.
 */
package app.video.list;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener NO_OP = new NoOpClickListener();

    @Override
    public final void onClick(View v) {

    }
}
