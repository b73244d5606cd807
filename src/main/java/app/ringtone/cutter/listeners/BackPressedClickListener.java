/*
 * Forwards a view click to the activity's back-press handling, so a button behaves the same as the
 * system back key.
 */
package app.ringtone.cutter.listeners;

import android.view.View;

import com.valvivo.av_players.ui.RingTone.NewCode.RingToneCuttingActivity;

public final class BackPressedClickListener implements View.OnClickListener {
    public final RingToneCuttingActivity activity;

    @Override
    public final void onClick(final View v) {
        activity.onBackPressed();
    }

    public BackPressedClickListener(final RingToneCuttingActivity activity) {
        this.activity = activity;
    }
}
