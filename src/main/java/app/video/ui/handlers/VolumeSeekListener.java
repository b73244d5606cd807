/*
 * Maps seek bar progress onto the music stream volume through the activity's AudioManager and
 * shows the level as a percentage in the activity's volume text. Starting and stopping a touch do
 * nothing.
 */
package app.video.ui.handlers;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.valvivo.av_players.ui.Video.VideoPlayersActivity;

public class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final VideoPlayersActivity activity;
    public final int maxValue;

    public VolumeSeekListener(VideoPlayersActivity activity, int maxValue) {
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
        // Progress 0 sets volume 0, so the slider can mute the stream.
        int streamMaxVolume = activity.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // With maxValue 100 and progress 50, level is 5.0 and the text shows "50.0%".
        float level = progress / (maxValue / 10.0f);
        String progressStr = (10 * level) + "%";
        activity.volumeText.setText(progressStr);
        // The cast truncates. With a stream maximum of 15 and level 5.0, volume is 1.5 × 5 = 7.5,
        // which becomes 7.
        int volume = (int) ((streamMaxVolume / 10f) * level);
        // Flags 0 set the volume without showing the system volume panel.
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }
}
