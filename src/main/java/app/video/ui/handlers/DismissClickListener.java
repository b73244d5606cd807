/*
 * Shared click handler that closes the fragment's static folder dialog, so that dialog must
 * already be built when a click arrives.
 */
package app.video.ui.handlers;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(View view) {
        VideoFolderFragment.folderDialog.dismiss();
    }
}
