/*
 * Plays the tapped row of the player screen's playlist: it stores the row's adapter position as
 * PlayerService.trackIndex, hides the playlist dialog and starts PlayerService with the start
 * action, using the row view's own context.
 */
package app.audio.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valvivo.av_players.ui.Audio.PlayerActivity;
import com.valvivo.av_players.ui.MyFunctions.Service.PlayerService;

public final class PlaySongClick implements View.OnClickListener {
    public final int position;
    public final SongsAdapter.SongViewHolder holder;

    public PlaySongClick(int position, SongsAdapter.SongViewHolder holder) {
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // canStartService is cleared before starting, so further taps do nothing until it is true
        // again; trackIndex is set before the intent is sent.
        if (AudioFragment.canStartService) {
            AudioFragment.canStartService = false;
            PlayerService.trackIndex = position;
            PlayerActivity.playlistDialog.hide();
            TextView songNameView = PlayerActivity.songNameView;
            Intent serviceIntent = new Intent(holder.itemView.getContext(), PlayerService.class);
            serviceIntent.setAction("com.valvivo.av_players.start");
            ContextCompat.startForegroundService(holder.itemView.getContext(), serviceIntent);
        }
    }

}
