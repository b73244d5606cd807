/*
 * Polls once a second until PlayerService.selectedIndex becomes positive, then stops the service's
 * worker thread if the media player is playing.
 */
package app.playlist.playback;

import android.util.Log;

import com.valvivo.av_players.ui.MyFunctions.Service.PlayerService;

import java.util.Calendar;
import java.util.Objects;

public final class SleepTimerRunnable implements Runnable {
    public final PlayerService service;

    @Override
    public final void run() {
        PlayerService service = this.service;
        Objects.requireNonNull(service);
        while (PlayerService.selectedIndex <= 0) {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Calendar cal = Calendar.getInstance();
            Log.d("tagForegroundService", "0 > " + PlayerService.selectedIndex);
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
            // Joins the hour and minute digits, so 9:05 gives "9"+"5" = 95 and 14:30 gives 1430.
            // Only 0:00 gives 0, which keeps the loop running.
            PlayerService.selectedIndex = Integer.parseInt(String.valueOf(hour) + minute);
        }
        if (PlayerService.mediaPlayer.isPlaying()) {
            service.workerThread.stop();
        }
    }

    public SleepTimerRunnable(PlayerService playerService) {
        this.service = playerService;
    }
}
