/*
 * Sets the previous action on the intent shared with the other mini player buttons and starts it
 * as a foreground service to step back one track.
 */
package app.audio.listeners;

import android.content.Intent;
import android.view.View;

public final class PreviousTrackClick implements View.OnClickListener {
    public final AudioFragment fragment;
    public final Intent intent;

    public PreviousTrackClick(AudioFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        intent.setAction("com.valvivo.av_players.previous");
        fragment.requireContext().startForegroundService(intent);
    }
}
