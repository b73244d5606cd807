/*
 * When the dialog it is attached to closes, stops the shared AppState media player if one exists
 * and is playing, then resets SelectRingtoneAdapter.selectedPosition to -1.
 */
package app.audio.ui;

import android.content.DialogInterface;
import android.media.MediaPlayer;

import app.ringtone.SelectRingtoneAdapter;

public final class PlayerDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        MediaPlayer mediaPlayer = AppState.mediaPlayer;
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                AppState.mediaPlayer.stop();
            }
        }
        SelectRingtoneAdapter.selectedPosition = -1;
    }
}
