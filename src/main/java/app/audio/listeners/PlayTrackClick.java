/*
 * Sends the play action to PlayerService from the mini player's play button by setting the action
 * on the shared intent and starting it as a foreground service, only on API 26 and above.
 */
package app.audio.listeners;

import android.content.Intent;
import android.os.Build;
import android.view.View;

public final class PlayTrackClick implements View.OnClickListener {
    public final AudioFragment fragment;
    public final Intent intent;

    public PlayTrackClick(AudioFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        intent.setAction("com.valvivo.av_players.play");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            fragment.requireContext().startForegroundService(intent);
        }
    }
}
