/*
 * Click listener handing its activity and dialog to AppState.setRingtoneFromDialog with the fixed
 * code 4; its siblings differ only in that number.
 */
package app.audio.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class RequestCodeFourClick implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public RequestCodeFourClick(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        AppState.setRingtoneFromDialog(activity, 4, dialog);
    }
}
