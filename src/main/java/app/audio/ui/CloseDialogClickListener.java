/*
 * Click listener that dismisses the dialog it was built with, whatever view was clicked; that
 * dialog must be non-null.
 */
package app.audio.ui;

import android.app.Dialog;
import android.view.View;

public final class CloseDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CloseDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        Dialog d = this.dialog;
        d.dismiss();
    }

}
