/*
 * Toggles playback through the player service. The intent gets the play action when
 * PlayerService.mediaPlayer already exists and the start action when it is null. It is then
 * started as a foreground service.
 */
package app.ui.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.valvivo.av_players.ui.Audio.CategoryDetails.CategoryDetailsActivity;
import com.valvivo.av_players.ui.MyFunctions.Service.PlayerService;

public final class PlayPauseListener implements View.OnClickListener {
    public final CategoryDetailsActivity activity;
    public final Intent intent;

    public PlayPauseListener(CategoryDetailsActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Intent intent = this.intent;
        
        intent.setAction(PlayerService.mediaPlayer != null ? 
            "com.valvivo.av_players.play" : "com.valvivo.av_players.start");

        // Only on API 26 and up, where startForegroundService exists; older devices send nothing.
        if (Build.VERSION.SDK_INT >= 26) {
            activity.startForegroundService(intent);
        }
    }
}
