/*
 * Refreshes the seek bar and the elapsed and total time labels once a second by reposting itself
 * on PlayerActivity.handler, with every value in whole seconds from the static media player.
 */
package app.audio.listeners;

import app.audio.ui.AppUtils;

import com.valvivo.av_players.ui.Audio.PlayerActivity;
import com.valvivo.av_players.ui.MyFunctions.Service.PlayerService;

public final class ProgressUpdater implements Runnable {
    public ProgressUpdater() {
    }

    @Override
    public void run() {
        PlayerActivity.progressRunnable =  this;
        if (PlayerService.mediaPlayer != null) {
            // Max and the total label are reset only when the duration changes. For example, a
            // 215000 ms track gives a max of 215, which is set once.
            if (PlayerActivity.seekBarView.getMax() != PlayerService.mediaPlayer.getDuration() / 1000) {
                PlayerActivity.seekBarView.setMax(PlayerService.mediaPlayer.getDuration() / 1000);
                PlayerActivity.durationTotalView.setText(AppUtils.formatDuration(PlayerService.mediaPlayer.getDuration() / 1000));
            }
            int currentPosition = PlayerService.mediaPlayer.getCurrentPosition() / 1000;
            PlayerActivity.seekBarView.setProgress(currentPosition);
            PlayerActivity.durationPlayedView.setText(AppUtils.formatDuration(currentPosition));
        }
        // This is posted even while mediaPlayer is null, so polling continues until the callback
        // is removed from the handler.
        PlayerActivity.handler.postDelayed(this, 1000L);
    }
}
