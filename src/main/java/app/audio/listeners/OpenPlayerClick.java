/*
 * Opens the player screen when the mini player bar is tapped, gated by MusicHelper.skipResume: the
 * first tap sets it and launches, and later taps do nothing while it stays true.
 */
package app.audio.listeners;

import android.content.Intent;
import android.view.View;

import app.audio.ui.MusicHelper;

public final class OpenPlayerClick implements View.OnClickListener {
    public final AudioFragment fragment;
    public final Intent intent;

    public OpenPlayerClick(AudioFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        if (!MusicHelper.skipResume) {
            MusicHelper.skipResume = true;
            fragment.startActivity(intent);

        }
    }
}
