package app.audio.listeners;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import com.valvivo.av_players.ui.Audio.PlayerActivity;

/**
 * Shared listener that writes the picked time into songArtistView as "H:M" without zero padding,
 * so 9 and 5 give "9:5".
 */
public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public static final TimeSetListener instance = new TimeSetListener();

    @Override
    public final void onTimeSet(TimePicker picker, int hourOfDay, int minuteofHour) {
        TextView textView = PlayerActivity.songArtistView;
    textView.setText(hourOfDay + ":" + minuteofHour);
    }
}
