/*
 * Toggles play and pause on the bound player service when MainActivity holds one, and otherwise
 * sends the play action string through the player activity.
 */
package app.audio.listeners;

import android.view.View;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.ui.Audio.PlayerActivity;
import com.valvivo.av_players.ui.MyFunctions.Service.PlayerService;

import java.util.Objects;

public final class PlayClickListener implements View.OnClickListener {
    public final PlayerActivity activity;

    public PlayClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {

        PlayerActivity activity=this.activity;
        // Throws NullPointerException right away if the listener was built with a null activity,
        // before any service lookup.
        Objects.requireNonNull(activity);
        PlayerService playerService = MainActivity.playerService;
        if (playerService == null) {
            activity.sendServiceAction("com.valvivo.av_players.play");
        } else {
            playerService.togglePlayPause();

        }
    }
}
