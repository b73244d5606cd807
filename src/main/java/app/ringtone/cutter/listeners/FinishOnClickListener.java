/*
 * Closes the activity when any dialog button is pressed. The which index is ignored, so positive
 * and negative buttons act alike.
 */
package app.ringtone.cutter.listeners;

import android.content.DialogInterface;

import com.valvivo.av_players.ui.RingTone.NewCode.RingToneCuttingActivity;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final RingToneCuttingActivity activity;

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        activity.finish();
    }

    public FinishOnClickListener(final RingToneCuttingActivity activity) {
        this.activity = activity;
    }
}
