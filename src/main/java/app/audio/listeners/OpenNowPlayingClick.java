/*
 * Opens the player screen from AudioFragment's play/pause button, gated by canOpenPlayer: the
 * first tap clears it and launches, and further taps do nothing while it stays false.
 */
package app.audio.listeners;

import android.content.Intent;
import android.view.View;

public final class OpenNowPlayingClick implements View.OnClickListener {
    public final AudioFragment fragment;
    public final Intent intent;

    public OpenNowPlayingClick(AudioFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        if (AudioFragment.canOpenPlayer) {
            AudioFragment.canOpenPlayer = false;
            fragment.startActivity(intent);

        }
    }
}
