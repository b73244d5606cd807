/*
 * Decodes the activity's file off the UI thread, builds a SoundPlayer for it, and posts the
 * outcome through the activity's handler. A null decode result becomes an extension error message,
 * an exception becomes a read error, and success posts InitWaveformRunnable. The progress dialog
 * is dismissed on every path. The flags that CancelListener sets decide whether waveform setup
 * runs or the activity closes.
 */
package app.ringtone.cutter.listeners;

import app.ringtone.cutter.listeners.audio.SoundPlayer;
import app.ringtone.cutter.listeners.audio.soundfile.SoundFile;

import com.valvivo.av_players.R;
import com.valvivo.av_players.ui.RingTone.NewCode.RingToneCuttingActivity;

public class LoadAudioThread extends Thread{
    @Override
    public void run() {
        try {
            // The listener receives decoding progress. The result is stored on the activity first,
            // because the UI runnables read it from there.
            activity.soundFile = SoundFile.create(this.activity.file.getAbsolutePath(),this.listener);
            if (activity.soundFile == null) {
                activity.progressDialog.dismiss();
                // no decoder for this file: report a missing or unsupported extension
                String[] components = activity.file.getName().toLowerCase().split("\\.");
                String err;
                // A name without a dot splits into one part, so "tone" reports no extension.
                // "song.final.xyz" reports its last part, "xyz".
                if (components.length < 2) {
                    err = activity.getResources().getString(R.string.no_extension_error);
                } else {
                    err = activity.getResources().getString(R.string.bad_extension_error) + " " +
                            components[components.length - 1];
                }
                // Errors are posted to the handler because this code runs on the worker thread.
                Runnable runnable = new ShowLoadErrorRunnable(this, err);
                activity.handler.post(runnable);
                return;
            }
            activity.player = new SoundPlayer(activity.soundFile);
        } catch (final Exception e) {
            activity.progressDialog.dismiss();
            e.printStackTrace();
            ShowReadErrorRunnable readError =new ShowReadErrorRunnable(this, e);
            activity.handler.post(readError);
            return;
        }
        activity.progressDialog.dismiss();
        // After a cancel, keepLoading is false. The activity then closes only if a finish was also
        // requested; otherwise nothing more happens.
        if (activity.keepLoading) {
            InitWaveformRunnable initWaveformRunnable = new InitWaveformRunnable(this);
            activity.handler.post(initWaveformRunnable);
        } else if (activity.finishRequested) {
            activity.finish();
        }
    }

    public final RingToneCuttingActivity activity;
    public final SoundFile.ProgressListener listener;

    public LoadAudioThread(final RingToneCuttingActivity activity, SoundFile.ProgressListener listener) {
        this.activity = activity;
        this.listener = listener;
    }
}
