/*
 * One stateless shared instance serves the notification row. A click passes TYPE_NOTIFICATION and
 * MainActivity.currentActivity, not the clicked view's context, to AppState.playDefaultRingtone.
 */
package app.ringtone;

import android.media.RingtoneManager;
import android.view.View;

import app.audio.ui.AppState;

import com.valvivo.av_players.MainActivity;

/**
 * Row of the ringtone screen: previews the current default notification sound; a second tap
 * stops it.
 */
public final class NotificationRowClickListener implements View.OnClickListener {
    public static final NotificationRowClickListener instance = new NotificationRowClickListener();

    @Override
    public final void onClick(View v) {
        AppState.playDefaultRingtone(RingtoneManager.TYPE_NOTIFICATION, MainActivity.currentActivity);
    }
}
