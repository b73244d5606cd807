/*
 * Hides, rather than dismisses, the player screen's custom-time dialog through one shared
 * instance, leaving it ready to show again.
 */
package app.audio.listeners;

import android.view.View;

import com.valvivo.av_players.ui.Audio.PlayerActivity;

public final class HideSecondOverlayClick
        implements View.OnClickListener {
    public static final HideSecondOverlayClick instance = new HideSecondOverlayClick();

    @Override
    public final void onClick(View v) {
        PlayerActivity.customTimeDialog.hide();
    }

}
