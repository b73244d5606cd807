/*
 * Runs once a second on the activity's handler. Each time a counter reaches 10, it saves the
 * current position of the queued video while the player is set to play, then restarts the count.
 */
package app.video.ui.handlers;

import app.audio.ui.AppState;
import app.media.database.MediaDatabase;

import com.valvivo.av_players.ui.Video.VideoPlayersActivity;

public final class PlaybackTickRunnable implements Runnable {

    @Override
    public void run() {
        VideoPlayersActivity.playbackTick = this;

        // Counting from 0, ten runs only increment and the eleventh saves, so a save happens about
        // every eleven seconds.
        if (VideoPlayersActivity.pendingSeek == 10) {
            if (VideoPlayersActivity.player.getPlayWhenReady()) {
                // Indexes videoQueue at currentIndex, so that index must be valid for the
                // list.
                MediaDatabase.updatePlayedFile(
                        AppState.videoQueue.get(VideoPlayersActivity.currentIndex).filePath,
                        0,
                        Integer.parseInt(String.valueOf(VideoPlayersActivity.player.getCurrentPosition())),
                        false
                );
            }
            VideoPlayersActivity.pendingSeek = 0;
        } else {
            VideoPlayersActivity.pendingSeek = VideoPlayersActivity.pendingSeek + 1;
        }

        // Re-posting itself keeps the loop running until it is removed from the handler.
        VideoPlayersActivity.handler.postDelayed(this, 1000);
    }
}
