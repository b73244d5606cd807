/*
 * Delays the ringtone save until the countdown ends, then saves under the text currently in the
 * name view. Ticks do nothing. SaveNameClickListener starts it with 500 ms for both the duration
 * and the interval.
 */
package app.ringtone.cutter.listeners;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.valvivo.av_players.ui.RingTone.NewCode.RingToneCuttingActivity;

public class SaveCountdownTimer extends CountDownTimer {
    @Override
    public void onTick(long millisUntilFinished) {
        // nothing to do
    }

    @Override
    public void onFinish() {
        // The name is read when the timer finishes, not when it is created, so it reflects the
        // field's text after the delay.
        this.activity.saveRingtone(this.nameView.getText().toString());
    }

    public SaveCountdownTimer(RingToneCuttingActivity activity, long millisInFuture, long countDownInterval, TextView nameView) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.nameView = nameView;
    }

    public final TextView nameView;
    public final RingToneCuttingActivity activity;
}
