/*
 * Sends the previous-track action to a service. It sets the previous action on the intent supplied
 * by CategoryDetailsActivity and starts that intent as a foreground service.
 */
package app.ui.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.valvivo.av_players.ui.Audio.CategoryDetails.CategoryDetailsActivity;

public final class PreviousSongListener implements View.OnClickListener {
    public final CategoryDetailsActivity activity;
    public final Intent intent;

    public PreviousSongListener(CategoryDetailsActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Intent intent = this.intent;
        
        intent.setAction("com.valvivo.av_players.previous");
        // startForegroundService exists only from API 26; on older devices the click has no
        // effect.
        if (Build.VERSION.SDK_INT >= 26) {
            activity.startForegroundService(intent);
        }
    }
}
