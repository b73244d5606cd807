/*
 * Click listener holding one dialog and dismissing it on any click, ignoring which view was
 * tapped.
 */
package app.audio.ui;

import android.app.Dialog;
import android.view.View;

public final class DialogCloseClick implements View.OnClickListener {
    public final Dialog dialog;

    public DialogCloseClick(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
