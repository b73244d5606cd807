/*
 * Maps seek bar progress onto the activity window's screen brightness and shows the level as a
 * percentage in the activity's brightness text. Starting and stopping a touch do nothing.
 */
package app.video.ui.handlers;

import android.util.Log;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.valvivo.av_players.ui.Video.VideoPlayersActivity;

public class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final VideoPlayersActivity activity;
    public final int maxValue;

    public BrightnessSeekListener(VideoPlayersActivity activity, int maxValue) {
        this.activity = activity;
        this.maxValue = maxValue;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0 is skipped, so at the bottom of the bar the window keeps its last brightness
        // and the text keeps its last value.
        if (progress != 0) {
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            // level runs from 0 to 10 across the bar. With maxValue 100 and progress 50, level is
            // 50 / 10.0 = 5.0, brightness is 0.5, and the text reads "50.0%".
            float level = progress / (maxValue / 10.0f);
            float newBrightness = 0.1f * level;
            String progressStr = (10 * level) + "%";
            activity.brightnessText.setText(progressStr);
            layoutParams.screenBrightness = newBrightness;
            activity.getWindow().setAttributes(layoutParams);
            String message = "c,  " + newBrightness;
            Log.d("screenBrightness", message);
        }
    }

}
