/*
 * Cancels the player service's sleep timer and hides the player screen's sleep-time dialog; one
 * shared instance handles every click.
 */
package app.audio.listeners;

import android.view.View;
import android.widget.TextView;

import com.valvivo.av_players.ui.Audio.PlayerActivity;
import com.valvivo.av_players.ui.MyFunctions.Service.PlayerService;

public final class CancelSleepTimerClick
        implements View.OnClickListener {
    public static final CancelSleepTimerClick instance = new CancelSleepTimerClick();

    @Override
    public final void onClick(View v) {
        TextView songNameView = PlayerActivity.songNameView;
        PlayerService.cancelSleepTimer();
        PlayerActivity.sleepTimeDialog.hide();
    }

}
