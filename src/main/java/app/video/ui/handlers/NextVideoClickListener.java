/*
 * Click handler that asks the player activity it was built with to play the next video. The choice
 * of the next item is left to playNext.
 */
package app.video.ui.handlers;

import android.view.View;

import com.valvivo.av_players.ui.Video.VideoPlayersActivity;

public final class NextVideoClickListener implements View.OnClickListener {
    public final VideoPlayersActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.playNext();
    }

    public NextVideoClickListener(VideoPlayersActivity videoPlayersActivity) {
        this.activity = videoPlayersActivity;
    }
}
