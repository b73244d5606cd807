package app.audio.ui;

import android.content.DialogInterface;

/**
 * One shared instance, since the listener holds no state.
 */
public final class ResetOnDismissListener implements DialogInterface.OnDismissListener {
    public static final ResetOnDismissListener instance = new ResetOnDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Resets every AppUtils selection field on dismiss. Text goes back to "" and indices
        // go to -1, which is below any spinner position.
        AppUtils.savedPassword = "";
        AppUtils.firstQuotation = -1;
        AppUtils.firstAnswer = "";
        AppUtils.secondQuotation = -1;
        AppUtils.secondAnswer = "";
        AppUtils.selectedQuotation = -1;
    }
}
