/*
 * Shares the audio file at the head of the player service's current queue, using the current
 * player activity as the context for the share.
 */
package app.audio.listeners;

import android.view.View;
import android.widget.TextView;

import app.audio.ui.AppUtils;

import com.valvivo.av_players.ui.Audio.PlayerActivity;
import com.valvivo.av_players.ui.MyFunctions.Service.PlayerService;

import java.io.File;

public final class FileActionListener implements View.OnClickListener {
    public static final FileActionListener instance = new FileActionListener();

    private FileActionListener() {
    }

    @Override
    public final void onClick(View view) {
        TextView textView = PlayerActivity.songNameView;
        // Needs a non-empty currentQueue, because get(0) on an empty list throws
        // IndexOutOfBoundsException.
        AppUtils.shareAudioFile(new File(PlayerService.currentQueue.get(0).path), PlayerActivity.currentActivity);
    }
}
