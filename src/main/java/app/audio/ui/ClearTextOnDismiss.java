/*
 * Empties its EditText whenever the dialog is dismissed, so showPasswordDialog's password field
 * keeps no typed text afterwards.
 */
package app.audio.ui;

import android.content.DialogInterface;
import android.widget.EditText;

public final class ClearTextOnDismiss implements DialogInterface.OnDismissListener {
    public final EditText editText;

    public ClearTextOnDismiss(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        editText.getText().clear();
    }
}
