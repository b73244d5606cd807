/*
 * Dismisses the stored dialog on click; the tapped view is unused, so one instance may serve
 * several buttons.
 */
package app.audio.ui;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClick implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClick(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
