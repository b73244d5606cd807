/*
 * Shared completion callback that clears the selected row in both ringtone lists when playback
 * ends, skipping a list whose fragment adapter is still null.
 */
package app.audio.ui;

import android.media.MediaPlayer;

import app.ringtone.LocalRingtoneFragment;
import app.ringtone.MyRingtoneAdapter;
import app.ringtone.MyRingtoneFragment;
import app.ringtone.RingtoneAdapter;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public static final PlayerCompletionListener instance = new PlayerCompletionListener();

    @Override
    public final void onCompletion(MediaPlayer mp) {
        String currentTag = AppState.currentSongPath;

        // Clear the playing selection in both ringtone lists once playback ends
        if (MyRingtoneFragment.adapter != null) {
            // -1 means no row selected; notifyDataSetChanged makes the list rebind so its rows see
            // the cleared value.
            MyRingtoneAdapter.selectedPosition = -1;
            MyRingtoneFragment.adapter.notifyDataSetChanged();
        }
        if (LocalRingtoneFragment.adapter != null) {
            RingtoneAdapter.selectedPosition = -1;
            LocalRingtoneFragment.adapter.notifyDataSetChanged();
        }
    }
}
