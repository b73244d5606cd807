package app.audio.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.ui.MyFunctions.Service.PlayerService;

import java.util.Calendar;

/**
 * Shared listener that starts the sleep timer to run out at the picked time of day: at 9:50,
 * picking 10:05 gives 15 minutes, and a time already past today counts as tomorrow's.
 */
public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public static final TimeSetListener instance = new TimeSetListener();

    @Override
    public final void onTimeSet(TimePicker picker, int hourOfDay, int minuteofHour) {
        Calendar now = Calendar.getInstance();
        int minutes = hourOfDay * 60 + minuteofHour - now.get(Calendar.HOUR_OF_DAY) * 60 - now.get(Calendar.MINUTE);
        PlayerService.cancelSleepTimer();
        PlayerService.sleepDuration = ((minutes + 1440) % 1440) * 60000L;
        MainActivity.playerService.startSleepTimer();
    }
}
