/*
 * Moves the end marker five positions later on each click and scrolls the view to a point before
 * it.
 */
package app.ringtone.cutter.listeners;

import android.util.Log;
import android.view.View;

import com.valvivo.av_players.ui.RingTone.NewCode.RingToneCuttingActivity;

public final class MoveEndRightListener implements View.OnClickListener {
    public final RingToneCuttingActivity activity;

    @Override
    public final void onClick(final View v) {
        Log.d("startPosAdd", "mEndPos, " + activity.endPos + " , mMaxPos, " + activity.maxPos);
        if (activity.endPos < activity.maxPos) {
            activity.endPos += 5;
            // The view scrolls to 25 positions before the new end, so an end of 205 scrolls to
            // 180.
            activity.moveTo(activity.endPos - 25);
        }
    }

    public MoveEndRightListener(final RingToneCuttingActivity activity) {
        this.activity = activity;
    }
}
