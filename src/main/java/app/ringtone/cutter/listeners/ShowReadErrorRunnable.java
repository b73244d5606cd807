/*
 * Reports an exception thrown while loading audio, together with the app's read error text.
 * LoadAudioThread posts it to the activity's handler from its catch block.
 */
package app.ringtone.cutter.listeners;

import com.valvivo.av_players.R;

public final class ShowReadErrorRunnable implements Runnable {
    public final LoadAudioThread loadThread;

    @Override
    public final void run() {
        loadThread.activity.showError(this.exception, loadThread.activity.getResources().getText(R.string.read_error));
    }

    public ShowReadErrorRunnable(LoadAudioThread loadThread, Exception exception) {
        this.loadThread = loadThread;
        this.exception = exception;
    }

    public final Exception exception;
}
