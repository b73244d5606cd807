/*
 * Toggles repeat mode on the bound player service, or sends the repeat action through the activity
 * when no service is bound, then logs which of the two paths ran.
 */
package app.audio.listeners;

import android.util.Log;
import android.view.View;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.ui.Audio.PlayerActivity;
import com.valvivo.av_players.ui.MyFunctions.Service.PlayerService;

import java.util.Objects;

public final class RepeatClickListener implements View.OnClickListener {
    public final PlayerActivity activity;

    public RepeatClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String str;
        PlayerActivity activity=this.activity;
        Objects.requireNonNull(activity);
        PlayerService playerService = MainActivity.playerService;

        if (playerService == null) {
            activity.sendServiceAction("com.valvivo.av_players.repeat");
            // The log text tells the paths apart: ACTION_REPEAT for the sent action and repeat for
            // the direct call.
            str = "ACTION_REPEAT";
        } else {
            playerService.toggleRepeat();
            str = "repeat";
        }
        Log.d("setOnSeekBarChange", str);
    }
}
