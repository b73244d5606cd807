/*
 * Dismisses its dialog on click; showPasswordDialog puts it on the close image, as that dialog
 * cannot be cancelled otherwise.
 */
package app.audio.ui;

import android.app.Dialog;
import android.view.View;

public final class CloseImageClick implements View.OnClickListener {
    public final Dialog dialog;

    public CloseImageClick(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
