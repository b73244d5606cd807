package app.ringtone.cutter.listeners;

import android.view.View;

import com.valvivo.av_players.ui.RingTone.NewCode.RingToneCuttingActivity;

public final class MoveStartRightListener implements View.OnClickListener {
    public final RingToneCuttingActivity activity;

    @Override
    public final void onClick(final View v) {
        // Moves the start 5 right only while the end stays at least 30 ahead. For example, start 40
        // with end 75 allows it, but end 74 does not.
        if (activity.endPos >= activity.startPos + 35) {
            activity.startPos += 5;
            activity.moveTo(activity.startPos);
        }
    }

    public MoveStartRightListener(final RingToneCuttingActivity activity) {
        this.activity = activity;
    }
}
