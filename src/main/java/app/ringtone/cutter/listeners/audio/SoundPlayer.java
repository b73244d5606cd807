/*
 * Streams a time range of in-memory PCM to an AudioTrack in MODE_STREAM. start turns milliseconds
 * into frame indexes, and a feeder thread writes the bytes in chunks, waits for the buffered tail
 * to play, then fires onCompletion. Every start first calls stop, which clears playing, halts the
 * track and joins the old feeder, so only one feeder ever runs. release must be the last call.
 */
package app.ringtone.cutter.listeners.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import app.ringtone.cutter.listeners.audio.soundfile.SoundFile;

/**
 * Plays a part of a SoundFile through an AudioTrack, fed from a thread of its own.
 */
public class SoundPlayer {

    /** Told, on the player's thread, when a part has been played to its end. */
    public interface Callback {
        default void onCompletion() {
        }
    }

    private final byte[] pcm;
    private final int sampleRate;
    private final int frameBytes;
    private final AudioTrack track;
    private Callback callback;
    private Thread feeder;
    private volatile boolean playing;
    private int startMillis;

    public SoundPlayer(SoundFile soundFile) {
        pcm = soundFile.getPcm();
        sampleRate = soundFile.getSampleRate();
        // Bytes per frame: 2 bytes per 16-bit sample times the channel count, e.g. 4 for stereo.
        frameBytes = 2 * soundFile.getChannels();
        int channelConfig = soundFile.getChannels() == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        // The smallest buffer the platform accepts for this rate, channel layout and encoding.
        int bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Plays from fromMillis up to toMillis; whatever was playing stops first. */
    public void start(int fromMillis, int toMillis) {
        stop();
        int total = pcm.length / frameBytes;
        // Milliseconds become a frame index clamped to 0..total, e.g. 1500 ms at 44100 Hz gives
        // 66150. The long cast keeps fromMillis * sampleRate from overflowing an int.
        final int from = (int) Math.min(total, Math.max(0, (long) fromMillis * sampleRate / 1000));
        // to is kept at or above from, so an inverted range plays nothing and reports completion
        // at once.
        final int to = (int) Math.min(total, Math.max(from, (long) toMillis * sampleRate / 1000));
        // The clamped start is rounded down to whole milliseconds. getCurrentPosition adds it so
        // that positions refer to the whole sound.
        startMillis = (int) ((long) from * 1000 / sampleRate);
        playing = true;
        track.play();
        feeder = new Thread(() -> feed(from, to));
        feeder.start();
    }

    private void feed(int fromFrame, int toFrame) {
        int pos = fromFrame * frameBytes;
        int end = toFrame * frameBytes;
        while (playing && pos < end) {
            // Blocking write of at most 8192 bytes. A zero or negative result ends the feeding
            // loop.
            int written = track.write(pcm, pos, Math.min(8192, end - pos));
            if (written <= 0) {
                break;
            }
            pos += written;
        }
        // The written tail is still in the track's buffer: wait until it has been heard.
        while (playing && track.getPlaybackHeadPosition() < (pos / frameBytes) - fromFrame) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        // Only a feed that stop did not cut short clears playing and calls onCompletion. The
        // callback runs on the feeder thread.
        if (playing) {
            playing = false;
            if (callback != null) {
                callback.onCompletion();
            }
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Position in the sound, in milliseconds. */
    public int getCurrentPosition() {
        // The head position counts frames played since this part began, because start stops and
        // flushes first. E.g. startMillis 2000 plus 22050 frames at 44100 Hz gives 2500.
        return startMillis + (int) ((long) track.getPlaybackHeadPosition() * 1000 / sampleRate);
    }

    /** Stops playing; the playback position goes back to the start of the part. */
    public void stop() {
        playing = false;
        if (track.getState() == AudioTrack.STATE_INITIALIZED) {
            // stop() also releases a write that is blocked on a full buffer.
            track.pause();
            track.stop();
            track.flush();
        }
        // The join is skipped when stop runs on the feeder itself, e.g. start called from inside
        // onCompletion. Otherwise the thread would wait on itself forever.
        if (feeder != null && feeder != Thread.currentThread()) {
            try {
                feeder.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            feeder = null;
        }
    }

    public void release() {
        stop();
        track.release();
    }
}
