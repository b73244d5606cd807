/*
 * Dismisses its dialog on click; showWarningDialog attaches it to the warning dialog's cross
 * image.
 */
package app.audio.ui;

import android.app.Dialog;
import android.view.View;

public final class CloseDialogClick implements View.OnClickListener {
    public final Dialog dialog;

    public CloseDialogClick(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
