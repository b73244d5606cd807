/*
 * Moves the start marker five positions earlier on each click and scrolls the view to the new
 * start.
 */
package app.ringtone.cutter.listeners;

import android.view.View;

import com.valvivo.av_players.ui.RingTone.NewCode.RingToneCuttingActivity;

public final class MoveStartLeftListener implements View.OnClickListener {
    public final RingToneCuttingActivity activity;

    @Override
    public final void onClick(final View v) {
        // Clicks do nothing while the start is at zero.
        if (activity.startPos > 0) {
            activity.startPos -= 5;
            activity.moveTo(activity.startPos);
        }
    }

    public MoveStartLeftListener(final RingToneCuttingActivity activity) {
        this.activity = activity;
    }
}
