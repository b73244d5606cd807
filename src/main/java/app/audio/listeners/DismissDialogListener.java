/*
 * Shared, stateless click handler that hides the static sleep-time dialog, and its single instance
 * can be attached to any number of views.
 */
package app.audio.listeners;

import android.view.View;

import com.valvivo.av_players.ui.Audio.PlayerActivity;

public final class DismissDialogListener implements View.OnClickListener {
    public static final DismissDialogListener instance = new DismissDialogListener();

    private DismissDialogListener() {
    }

    @Override
    public final void onClick(View view) {
        PlayerActivity.sleepTimeDialog.hide();
    }
}
