/*
 * A time picker dialog whose minute spinner steps in fives. The spinner holds indices 0 to 11,
 * shown as "00" to "55". The constructor and updateTime divide real minutes by 5, and onClick
 * multiplies the chosen index back. onAttachedToWindow relabels the spinner once its views exist,
 * and onClick reports through this class's own listener.
 */
package app.audio.ui;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class MinuteStepTimePickerDialog extends TimePickerDialog {

    public final OnTimeSetListener listener;

    public TimePicker timePicker;

    public MinuteStepTimePickerDialog(Context context, OnTimeSetListener l, int hour, int minute, boolean is24HourView) {
        // The initial minute becomes a spinner index by integer division, so 37 becomes 7 and
        // shows as "35". The parent gets no listener, so only this class's listener reports the
        // time.
        super(context, 3, null, hour, minute / 5, is24HourView);
        listener = l;

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The spinner is found through internal ids by reflection. Any failure is only printed;
        // without timePicker, OK then reports no time, and updateTime still needs it.
        try {
            Class<?> classForid = Class.forName("com.android.internal.R$id");

            Field timePickerField = classForid.getField("timePicker");

            timePicker = (TimePicker) findViewById(timePickerField.getInt(null));
            Field minuteField = classForid.getField("minute");

            NumberPicker minuteSpinner = (NumberPicker) timePicker.findViewById(minuteField.getInt(null));
            minuteSpinner.setMinValue(0);
            minuteSpinner.setMaxValue(11);
            ArrayList<String> displayedValues = new ArrayList<>();
            // Twelve labels from 00 to 55, one per index up to max value 11.
            for (int i = 0; i < 60; i += 5) {
                displayedValues.add(String.format("%02d", i));
            }
            String[] stringArray = displayedValues.toArray(new String[displayedValues.size()]);
            minuteSpinner.setDisplayedValues(stringArray);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            cancel();
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            if (listener != null && timePicker != null) {
                // Index 7 is reported as 35 minutes; other buttons besides OK and Cancel do
                // nothing.
                listener.onTimeSet(timePicker, timePicker.getCurrentHour(), timePicker.getCurrentMinute() * 5);
            }
        }
    }

    @Override
    public void updateTime(int hourOfDay, int minuteOfHour) {
        timePicker.setCurrentHour(hourOfDay);
        // Same division as the constructor: 37 becomes index 7.
        timePicker.setCurrentMinute(minuteOfHour / 5);
    }
}
