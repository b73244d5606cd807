/*
 * Replaces any running sleep timer with a 5-minute one, then closes the sleep-time dialog.
 */
package app.audio.listeners;

import android.view.View;
import android.widget.TextView;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.ui.Audio.PlayerActivity;
import com.valvivo.av_players.ui.MyFunctions.Service.PlayerService;

public final class Sleep5MinClickListener implements View.OnClickListener {
    public static final Sleep5MinClickListener instance = new Sleep5MinClickListener();

    @Override
    public final void onClick(View view) {
        TextView textView = PlayerActivity.songNameView;
        // The running timer is cancelled first, and sleepDuration must hold the new value, 300000
        // ms = 5 × 60 × 1000, before startSleepTimer is called.
        PlayerService.cancelSleepTimer();
        PlayerService.sleepDuration = 300000;
        MainActivity.playerService.startSleepTimer();
        PlayerActivity.sleepTimeDialog.hide();
    }
}
