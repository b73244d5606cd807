/*
 * Skips to the next track by calling the bound player service directly, or by sending the next
 * action through the activity when no service is bound.
 */
package app.audio.listeners;

import android.view.View;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.ui.Audio.PlayerActivity;
import com.valvivo.av_players.ui.MyFunctions.Service.PlayerService;

public final class NextClickListener implements View.OnClickListener {
    public final PlayerActivity activity;

    public NextClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PlayerActivity activity = this.activity;
        PlayerService playerService = MainActivity.playerService;
        // A null MainActivity.playerService means there is no bound instance, so the request goes
        // out as an action string and the direct call is skipped.
        if (playerService == null) {
            activity.sendServiceAction("com.valvivo.av_players.next");

        } else {


                playerService.playNext(activity.serviceIntent);


        }
    }
}
