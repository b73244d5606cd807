/*
 * Replaces any running sleep timer with a 15-minute one, then closes the sleep-time dialog.
 */
package app.audio.listeners;

import android.view.View;
import android.widget.TextView;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.ui.Audio.PlayerActivity;
import com.valvivo.av_players.ui.MyFunctions.Service.PlayerService;

public final class Sleep15MinClickListener implements View.OnClickListener {
    public static final Sleep15MinClickListener instance = new Sleep15MinClickListener();

    @Override
    public final void onClick(View view) {
        TextView textView = PlayerActivity.songNameView;
        // The running timer is cancelled first, and sleepDuration must hold the new value, 900000
        // ms = 15 × 60 × 1000, before startSleepTimer is called.
        PlayerService.cancelSleepTimer();
        PlayerService.sleepDuration = 900000;
        MainActivity.playerService.startSleepTimer();
        PlayerActivity.sleepTimeDialog.hide();

    }
}
