/*
 * Turns released media-button presses into commands for PlayerService. The headset hook, previous
 * and next keys each map to an action string, and the service is started with that action only
 * when its current queue exists and is non-empty. Other keys and key-down events are ignored.
 */
package com.valvivo.av_players.ui.MyFunctions.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;

public class MediaButtonEventReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        // Stops an ordered broadcast from reaching receivers of lower priority.
        abortBroadcast();

        Intent startIntent = new Intent(context, PlayerService.class);
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Acting only on release sends one command per press, not one for down and another for up.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            String tag, action;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_HEADSETHOOK:
                    tag = "KEYCODE_HEADSETHOOK";
                    action = "com.valvivo.av_players.play";
                    break;
                // Previous and Next send the service's previous and next actions, as the headset
                // button sends play.
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    tag = "KEYCODE_MEDIA_PREVIOUS";
                    action = "com.valvivo.av_players.previous";
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    tag = "KEYCODE_MEDIA_NEXT";
                    action = "com.valvivo.av_players.next";
                    break;
                default:
                    return;
            }
            if (PlayerService.currentQueue != null) {
                if (PlayerService.currentQueue.size() != 0) {
                    startIntent.setAction(action);
                    // From Android O a background start needs startForegroundService, which
                    // requires the service to call startForeground soon after it starts.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(startIntent);
                    } else {
                        context.startService(startIntent);
                    }
                }
            }

            Log.d("mediabuttons", tag);
        }


    }
}
