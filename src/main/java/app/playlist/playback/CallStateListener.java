/*
 * Pauses the player service when a call starts and resumes it when the phone goes back to idle,
 * but only if the call branch paused it. The service's headsetFlag carries that marker between the
 * two callbacks.
 */
package app.playlist.playback;

import android.media.MediaPlayer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.valvivo.av_players.ui.MyFunctions.Service.PlayerService;

public class CallStateListener extends PhoneStateListener {
    public final PlayerService service;

    public CallStateListener(PlayerService service) {
        this.service = service;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                // TelephonyManager.CALL_STATE_IDLE: The phone is not being used (neither making nor receiving a call).
                MediaPlayer idlePlayer = PlayerService.mediaPlayer;
                if (idlePlayer != null) {
                    if (!idlePlayer.isPlaying()) {
                        // The call branch below sets headsetFlag when it pauses. Clearing the flag
                        // before resuming keeps a second idle event from resuming again.
                        if (service.headsetFlag) {
                            service.headsetFlag = false;
                            service.resumePlayback();
                        }
                    }
                }
                break;

            case TelephonyManager.CALL_STATE_OFFHOOK:
            case TelephonyManager.CALL_STATE_RINGING:
                // TelephonyManager.CALL_STATE_OFFHOOK: The phone is making a call.
                // TelephonyManager.CALL_STATE_RINGING: The phone is receiving a call.
                MediaPlayer activePlayer = PlayerService.mediaPlayer;
                if (activePlayer != null) {
                    // Only a playing player is paused and flagged, so a song that was already
                    // paused when the call came stays paused afterwards.
                    if (activePlayer.isPlaying()) {
                        service.pausePlayback(false);
                        service.headsetFlag = true;
                    }
                }
                break;
        }
    }
}
