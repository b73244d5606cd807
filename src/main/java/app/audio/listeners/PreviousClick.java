/*
 * Moves to the previous track from the player screen: it calls playPrevious with the activity's
 * service intent when MainActivity holds a service, and otherwise sends the previous action
 * through sendServiceAction.
 */
package app.audio.listeners;

import android.view.View;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.ui.Audio.PlayerActivity;

public final class PreviousClick
        implements View.OnClickListener {
    public final PlayerActivity activity;

    public PreviousClick(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (MainActivity.playerService == null) {
            activity.sendServiceAction("com.valvivo.av_players.previous");
        } else {
            MainActivity.playerService.playPrevious(activity.serviceIntent);
        }
    }
}
