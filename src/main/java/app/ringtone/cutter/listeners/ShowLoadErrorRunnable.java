/*
 * Shows a load error message on the handler's thread. It passes a new Exception because the
 * null-decode case in LoadAudioThread has no exception of its own.
 */
package app.ringtone.cutter.listeners;

public final class ShowLoadErrorRunnable implements Runnable {
    public final LoadAudioThread loadThread;

    @Override
    public final void run() {
        loadThread.activity.showError(new Exception(), this.message);
    }

    public ShowLoadErrorRunnable(LoadAudioThread loadThread, String message) {
        this.loadThread = loadThread;
        this.message = message;
    }

    public final String message;
}
