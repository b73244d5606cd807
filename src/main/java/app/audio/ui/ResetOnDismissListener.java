package app.audio.ui;

import android.content.DialogInterface;

/**
 * One shared instance, since the listener holds no state.
 */
public final class ResetOnDismissListener implements DialogInterface.OnDismissListener {
    public static final ResetOnDismissListener instance = new ResetOnDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Resets every DateFormatter selection field on dismiss. Text goes back to "" and indices
        // go to -1, which is below any spinner position.
        DateFormatter.selectedAnswer = "";
        DateFormatter.firstQuotation = -1;
        DateFormatter.firstAnswer = "";
        DateFormatter.secondQuotation = -1;
        DateFormatter.secondAnswer = "";
        DateFormatter.selectedQuotation = -1;
    }
}
