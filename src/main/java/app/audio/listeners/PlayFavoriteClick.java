/*
 * Toggles the current track's favourite state: it calls the bound service directly when
 * MainActivity holds one, and otherwise sends the favorite action through the player activity's
 * sendServiceAction.
 */
package app.audio.listeners;

import android.view.View;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.ui.Audio.PlayerActivity;

public final class PlayFavoriteClick
        implements View.OnClickListener {
    public final PlayerActivity activity;

    public PlayFavoriteClick(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (MainActivity.playerService == null) {
            activity.sendServiceAction("com.valvivo.av_players.favorite");
        } else {
            MainActivity.playerService.toggleFavorite();
        }
    }
}
