/*
 * Shared click handler that does nothing when clicked. Its single instance is given to the
 * recent-row menu icon.
 */
package app.video.ui.handlers;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
