/*
 * Closes the sleep-time dialog and opens a minute-step time picker. The picker is preset to the
 * current hour and to a minute about five minutes ahead, snapped to a multiple of five. The chosen
 * time goes to the shared TimeSetListener.
 */
package app.audio.listeners;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.view.View;

import app.audio.ui.MinuteStepTimePickerDialog;

import com.valvivo.av_players.ui.Audio.PlayerActivity;

import java.util.Calendar;

public final class TimePickerClickListener implements View.OnClickListener {
    public static final TimePickerClickListener instance = new TimePickerClickListener();

    private TimePickerClickListener() {
    }

    @Override
    public final void onClick(View view) {
        PlayerActivity.sleepTimeDialog.hide();
        Activity activity = PlayerActivity.currentActivity;
        TimeSetListener onTimeSetListener = TimeSetListener.instance;
        int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int currentMinute = Calendar.getInstance().get(Calendar.MINUTE);
        int minuteStep = 5;
        // Worked cases: at :12 the value is 17, with remainder 2, so it rounds to 15 and then
        // rises to 20. At :11 it is 16, with remainder 1, so it drops to 15. At :58 it is 63,
        // which becomes 65 and wraps to 5 while the hour stays the same.
        int minuteofHour = currentMinute + 5;
        int rem = minuteofHour % 5;
        // Snap the suggested minute to the picker's five-minute step
        if (rem != 0) {
            int roundedDown = minuteofHour - rem;
            // A remainder of 1 rounds down to the lower multiple of five, and any other nonzero
            // remainder rounds up to the next one.
            minuteofHour = (minuteofHour != roundedDown + 1 ? minuteStep : 0) + roundedDown;
            if (minuteofHour >= 60) {
                minuteofHour -= 60;
            }
        }
        TimePickerDialog materialDialog = new MinuteStepTimePickerDialog(activity,onTimeSetListener,  hourOfDay, minuteofHour, true);
        materialDialog.setTitle("2. Select Time");
        materialDialog.show();
    }
}
