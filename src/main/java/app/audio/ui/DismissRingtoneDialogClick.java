/*
 * Shared listener that dismisses whatever dialog AppState.ringtoneDialog holds at the moment of
 * the click.
 */
package app.audio.ui;

import android.view.View;

public final class DismissRingtoneDialogClick implements View.OnClickListener {
    public static final DismissRingtoneDialogClick instance = new DismissRingtoneDialogClick();

    @Override
    public final void onClick(View v) {
        AppState.ringtoneDialog.dismiss();
    }
}
