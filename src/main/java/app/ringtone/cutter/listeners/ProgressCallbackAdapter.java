/*
 * Exposes the cutting activity as the progress listener given to SoundFile.create, so decoding
 * progress is reported against that activity.
 */
package app.ringtone.cutter.listeners;

import app.ringtone.cutter.listeners.audio.soundfile.SoundFile;

import com.valvivo.av_players.ui.RingTone.NewCode.RingToneCuttingActivity;

public final class ProgressCallbackAdapter implements SoundFile.ProgressListener {
    public final RingToneCuttingActivity activity;

    public ProgressCallbackAdapter(final RingToneCuttingActivity activity) {
        this.activity = activity;
    }
}
