/*
 * Cancels any running sleep timer, sets a new sleep duration, starts the timer on MainActivity's
 * service and hides the sleep-time dialog.
 */
package app.audio.listeners;

import android.view.View;
import android.widget.TextView;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.ui.Audio.PlayerActivity;
import com.valvivo.av_players.ui.MyFunctions.Service.PlayerService;

public final class SleepTimer60Click
        implements View.OnClickListener {
    public static final SleepTimer60Click instance = new SleepTimer60Click();

    @Override
    public final void onClick(View v) {
        TextView songNameView = PlayerActivity.songNameView;
        PlayerService.cancelSleepTimer();
        // 3600000 is 60 × 60 × 1000, and it is stored before startSleepTimer reads the static
        // field.
        PlayerService.sleepDuration = 3600000;
        // Unlike the cancel path, this needs MainActivity.playerService to be non-null.
        MainActivity.playerService.startSleepTimer();
        PlayerActivity.sleepTimeDialog.hide();
    }

}
