/*
 * Opens PlayerActivity from the category screen, guarded so that one tap opens at most one player.
 */
package app.ui.category;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.audio.ui.MusicHelper;

import com.valvivo.av_players.ui.Audio.CategoryDetails.CategoryDetailsActivity;
import com.valvivo.av_players.ui.Audio.PlayerActivity;

public final class OpenPlayerListener implements View.OnClickListener {
    public final CategoryDetailsActivity activity;

    public OpenPlayerListener(CategoryDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        
        // skipResume works as a one-shot gate: the first click sets it and opens the player, and
        // further clicks do nothing while it stays true.
        if (!MusicHelper.skipResume) {
            MusicHelper.skipResume = true;
            activity.startActivity(new Intent(
                activity, 
                PlayerActivity.class
            ));
        }
    }
}
