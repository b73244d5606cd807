package app.ringtone.cutter.listeners;

import android.view.View;

import com.valvivo.av_players.ui.RingTone.NewCode.RingToneCuttingActivity;

public final class MoveStartRightListener implements View.OnClickListener {
    public final RingToneCuttingActivity activity;

    @Override
    public final void onClick(final View v) {
        // Moves the start 5 right only while the end is more than 30 ahead. For example, start 40
        // with end 71 allows it, but end 70 does not.
        if (activity.endPos > activity.startPos + 30) {
            activity.startPos += 5;
            activity.moveTo(activity.startPos);
        }
    }

    public MoveStartRightListener(final RingToneCuttingActivity activity) {
        this.activity = activity;
    }
}
