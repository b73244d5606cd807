/*
 * Shows a short "coming soon" toast on the player screen's current activity, for any view the
 * shared instance is attached to.
 */
package app.audio.listeners;

import android.view.View;
import android.widget.Toast;

import com.valvivo.av_players.ui.Audio.PlayerActivity;

public final class ComingSoonClick implements View.OnClickListener {
    public static final ComingSoonClick instance = new ComingSoonClick();

    @Override
    public final void onClick(View v) {
        Toast.makeText(PlayerActivity.currentActivity, "This feature is coming soon", Toast.LENGTH_SHORT).show();
    }
}
