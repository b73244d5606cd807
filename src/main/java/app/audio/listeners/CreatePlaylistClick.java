/*
 * Opens a name-entry dialog to create a playlist for the current track, then hides the player
 * screen's custom-time dialog.
 */
package app.audio.listeners;

import android.view.View;

import app.audio.ui.AppUtils;

import com.valvivo.av_players.R;
import com.valvivo.av_players.ui.Audio.PlayerActivity;
import com.valvivo.av_players.ui.MyFunctions.Service.PlayerService;

public final class CreatePlaylistClick
        implements View.OnClickListener {
    public final PlayerActivity activity;

    public CreatePlaylistClick(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Passes the path of currentQueue.get(0), so the queue must hold at least one track; the
        // dialog title and hint come from the held activity's string resources.
        AppUtils.showAddNameDialog(PlayerActivity.currentActivity,
                "",
                "Please enter playList",
                activity.getResources().getString(R.string.create_new_playlist),
                true,
                PlayerService.currentQueue.get(0).path,
                activity.getResources().getString(R.string.enter_playlist_name),
                false);
        PlayerActivity.customTimeDialog.hide();
    }

}
