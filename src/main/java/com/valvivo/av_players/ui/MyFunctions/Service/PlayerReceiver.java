/*
 * Relays each received intent's action as a new broadcast. setPackage limits delivery to this
 * app's own receivers registered for "TRACKS_TRACKS".
 */
package com.valvivo.av_players.ui.MyFunctions.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the notification buttons' actions and hands each on to PlayerService as the
 * "TRACKS_TRACKS" broadcast with the action in "action_name".
 */
public class PlayerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.sendBroadcast(new Intent("TRACKS_TRACKS")
                .setPackage(context.getPackageName())
                .putExtra("action_name", intent.getAction()));
    }
}
