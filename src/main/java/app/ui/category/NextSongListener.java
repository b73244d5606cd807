/*
 * Sends the next-track action to a service. On click it sets the next action on the intent
 * supplied by CategoryDetailsActivity and starts that intent as a foreground service.
 */
package app.ui.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.valvivo.av_players.ui.Audio.CategoryDetails.CategoryDetailsActivity;

public final class NextSongListener implements View.OnClickListener {
    public final CategoryDetailsActivity activity;
    public final Intent intent;

    public NextSongListener(CategoryDetailsActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Intent intent = this.intent;
        
        intent.setAction("com.valvivo.av_players.next");

        // startForegroundService exists only from API 26; on older devices this click sends
        // nothing.
        if (Build.VERSION.SDK_INT >= 26) {
            activity.startForegroundService(intent);
        }
    }
}
