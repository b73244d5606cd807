package app.ringtone.cutter.listeners;

import android.view.View;

import com.valvivo.av_players.ui.RingTone.NewCode.RingToneCuttingActivity;

public final class MoveEndLeftListener implements View.OnClickListener {
    public final RingToneCuttingActivity activity;

    @Override
    public final void onClick(final View v) {
        // keep the end at least 30 positions after the start, also after the step
        if (activity.endPos - 35 >= activity.startPos) {
            // Steps the end back 5 and calls moveTo 30 positions before it. For example, end 100
            // becomes 95, then moveTo(65).
            activity.endPos -= 5;
            activity.moveTo(activity.endPos - 30);
        }
    }

    public MoveEndLeftListener(final RingToneCuttingActivity activity) {
        this.activity = activity;
    }
}
