/*
 * Runs after a successful load to bind the decoded file to the waveform view and to reset scroll,
 * drag and marker state.
 */
package app.ringtone.cutter.listeners;

public final class InitWaveformRunnable implements Runnable {
    public final LoadAudioThread loadThread;

    @Override
    public final void run() {
        loadThread.activity.waveformView.setSoundFile(loadThread.activity.soundFile);
        loadThread.activity.waveformView.refresh(0.0F);
        // maxPos is read from the view only after it has the file and has been refreshed, so the
        // clamp below uses the loaded file's range.
        loadThread.activity.maxPos = loadThread.activity.waveformView.maxPos();
        loadThread.activity.lastDisplayedStartPos = -1;
        loadThread.activity.lastDisplayedEndPos = -1;
        loadThread.activity.touchDragging = false;
        loadThread.activity.offset = 0;
        loadThread.activity.offsetGoal = 0;
        loadThread.activity.flingVelocity = 0;
        loadThread.activity.resetPositions();
        // resetPositions may place the end past a short file's last position. For example, an end
        // of 500 with maxPos 320 is clamped to 320.
        if(loadThread.activity.endPos > loadThread.activity.maxPos) {
            loadThread.activity.endPos = loadThread.activity.maxPos;
        }
        loadThread.activity.updateDisplay();
    }

    public InitWaveformRunnable(LoadAudioThread loadThread) {
        this.loadThread = loadThread;
    }
}
