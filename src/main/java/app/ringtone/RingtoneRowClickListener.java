/*
 * One stateless shared instance serves the ringtone row. A click passes TYPE_RINGTONE and
 * MainActivity.currentActivity, not the clicked view's context, to AppState.playDefaultRingtone.
 */
package app.ringtone;

import android.media.RingtoneManager;
import android.view.View;

import app.audio.ui.AppState;

import com.valvivo.av_players.MainActivity;

/**
 * Row of the ringtone screen: previews the current default ringtone; a second tap
 * stops it.
 */
public final class RingtoneRowClickListener implements View.OnClickListener {
    public static final RingtoneRowClickListener instance = new RingtoneRowClickListener();

    @Override
    public final void onClick(View v) {
        AppState.playDefaultRingtone(RingtoneManager.TYPE_RINGTONE, MainActivity.currentActivity);
    }
}
