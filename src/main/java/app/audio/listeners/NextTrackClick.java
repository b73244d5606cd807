/*
 * Asks PlayerService to skip to the next track by setting the next action on the intent from
 * AudioFragment and starting it as a foreground service.
 */
package app.audio.listeners;

import android.content.Intent;
import android.os.Build;
import android.view.View;

public final class NextTrackClick implements View.OnClickListener {
    public final AudioFragment fragment;
    public final Intent intent;

    public NextTrackClick(AudioFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        intent.setAction("com.valvivo.av_players.next");
        // Context.startForegroundService exists from API 26 on; below that level this click sends
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            fragment.requireContext().startForegroundService(intent);
        }
    }
}
