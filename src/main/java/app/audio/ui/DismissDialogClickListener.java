/*
 * Dismisses the dialog passed to the constructor on any click, ignoring which view fired; the
 * dialog must be non-null.
 */
package app.audio.ui;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener
        implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View it) {
        Dialog d = this.dialog;
        d.dismiss();
    }

    public DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

}
