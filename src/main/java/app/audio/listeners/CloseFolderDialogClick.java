/*
 * Dismisses AudioFragment's folder-selection dialog; one shared instance serves as that dialog's
 * close-button handler.
 */
package app.audio.listeners;

import android.view.View;

public final class CloseFolderDialogClick
        implements View.OnClickListener {
    public static final CloseFolderDialogClick instance = new CloseFolderDialogClick();

    @Override
    public final void onClick(View v) {
        AudioFragment.folderDialog.dismiss();
    }

}
