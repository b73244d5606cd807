/*
 * One stateless shared instance serves the alarm row. A click passes TYPE_ALARM and
 * MainActivity.currentActivity, not the clicked view's context, to AppState.playDefaultRingtone.
 */
package app.ringtone;

import android.media.RingtoneManager;
import android.view.View;

import app.audio.ui.AppState;

import com.valvivo.av_players.MainActivity;

/**
 * Row of the ringtone screen: previews the current default alarm sound; a second tap
 * stops it.
 */
public final class AlarmRowClickListener implements View.OnClickListener {
    public static final AlarmRowClickListener instance = new AlarmRowClickListener();

    @Override
    public final void onClick(View v) {
        AppState.playDefaultRingtone(RingtoneManager.TYPE_ALARM, MainActivity.currentActivity);
    }
}
