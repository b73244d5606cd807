/*
 * Shared checkbox listener storing the checked state under "notShowMsg", which showWarningDialog
 * reads to skip the warning; apply saves asynchronously.
 */
package app.audio.ui;

import android.util.Log;
import android.widget.CompoundButton;

import com.valvivo.av_players.MainActivity;

public final class NotShowMsgListener implements CompoundButton.OnCheckedChangeListener {
    public static final NotShowMsgListener instance = new NotShowMsgListener();

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MainActivity.preferencesEditor.putBoolean("notShowMsg", isChecked);
        MainActivity.preferencesEditor.apply();
        Log.d("warningDialog", isChecked + "");
    }
}
