/*
 * Pauses the service's media player and then opens the ringtone cutter for the current track.
 */
package app.audio.listeners;

import android.view.View;
import android.widget.TextView;

import app.audio.ui.MusicHelper;

import com.valvivo.av_players.ui.Audio.PlayerActivity;
import com.valvivo.av_players.ui.MyFunctions.Service.PlayerService;

public final class PausePlaybackClick
        implements View.OnClickListener {
    public static final PausePlaybackClick instance = new PausePlaybackClick();

    @Override
    public final void onClick(View v) {
        TextView songNameView = PlayerActivity.songNameView;
        PlayerService.mediaPlayer.pause();
        // Passes the path, title and folder of the queue's first entry, so this needs a non-null
        // mediaPlayer and a non-empty currentQueue.
        MusicHelper.openRingtoneCutter(PlayerActivity.currentActivity, PlayerService.currentQueue.get(0).path, PlayerService.currentQueue.get(0).title, PlayerService.currentQueue.get(0).folder);

    }


}
