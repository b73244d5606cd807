/*
 * Hides the dialog on click instead of dismissing it, so the same Dialog can be shown again.
 */
package app.audio.ui;

import android.app.Dialog;
import android.view.View;

public final class DialogHideListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.hide();
    }

    public DialogHideListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
