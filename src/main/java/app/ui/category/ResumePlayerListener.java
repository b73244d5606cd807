/*
 * Opens PlayerActivity when the AudioFragment.canOpenPlayer flag allows it. The flag is cleared
 * first, so only one player opens per enabling.
 */
package app.ui.category;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.audio.listeners.AudioFragment;

import com.valvivo.av_players.ui.Audio.CategoryDetails.CategoryDetailsActivity;
import com.valvivo.av_players.ui.Audio.PlayerActivity;

public final class ResumePlayerListener implements View.OnClickListener {
    public final CategoryDetailsActivity activity;

    public ResumePlayerListener(CategoryDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        
        // Unlike skipResume, this gate is open while true; clearing it before startActivity means
        // quick repeated taps open PlayerActivity once while the flag stays false.
        if (AudioFragment.canOpenPlayer) {
            AudioFragment.canOpenPlayer = false;
            activity.startActivity(new Intent(
                activity, 
                PlayerActivity.class
            ));
        }
    }
}
