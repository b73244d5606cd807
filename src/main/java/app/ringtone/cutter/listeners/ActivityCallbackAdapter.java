/*
 * Wraps the ringtone cutting activity as a SoundPlayer.Callback, so player events are tied to that
 * one activity instance.
 */
package app.ringtone.cutter.listeners;

import app.ringtone.cutter.listeners.audio.SoundPlayer;

import com.valvivo.av_players.ui.RingTone.NewCode.RingToneCuttingActivity;

public final class ActivityCallbackAdapter implements SoundPlayer.Callback {
    public final RingToneCuttingActivity activity;

    public ActivityCallbackAdapter(final RingToneCuttingActivity activity) {
        this.activity = activity;
    }
}
