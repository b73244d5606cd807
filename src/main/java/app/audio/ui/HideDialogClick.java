/*
 * Dismisses the dialog passed in whenever the view it is attached to is clicked.
 */
package app.audio.ui;

import android.app.Dialog;
import android.view.View;

public final class HideDialogClick implements View.OnClickListener {
    public final Dialog dialog;

    public HideDialogClick(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
