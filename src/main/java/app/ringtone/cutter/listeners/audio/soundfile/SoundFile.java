/*
 * Decodes a whole audio file into one in-memory byte array. create filters by extension, then
 * decode takes the first audio track and either copies raw PCM straight through or feeds
 * compressed samples through a MediaCodec decoder. computeGains then scans the bytes for each
 * frame's peak. sampleRate and channels come from the track format, and the decoder's output
 * format may replace them. The getters and writeWavFile all expect decoding to have finished.
 */
package app.ringtone.cutter.listeners.audio.soundfile;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * An audio file decoded to 16-bit PCM (little-endian, channels interleaved) through
 * MediaExtractor, and MediaCodec where the samples are compressed. The samples are grouped in
 * frames of SAMPLES_PER_FRAME samples per channel; each frame has a gain, its loudest sample.
 */
public class SoundFile {
    public static final int SAMPLES_PER_FRAME = 1024;
    /**
     * Compared with the lower-cased text after the last dot in the file name.
     */
    private static final String[] SUPPORTED_EXTENSIONS =
            {"mp3", "wav", "m4a", "aac", "3gp", "3gpp", "amr", "ogg", "flac"};
    /**
     * Microseconds each dequeue call waits for a codec buffer before returning without one.
     */
    private static final long TIMEOUT_US = 10000;

    /**
     * Told how far the decoding is. Returning false stops the decoding; the part decoded so far
     * is kept.
     */
    public interface ProgressListener {
        default boolean reportProgress(double fractionComplete) {
            return true;
        }
    }

    private int sampleRate;
    private int channels;
    private byte[] pcm;
    private int[] frameGains;

    /**
     * Decodes the file at path. Returns null when its extension is not one of the supported
     * types; throws when the file cannot be read or holds no audio track.
     */
    public static SoundFile create(String path, ProgressListener listener) throws IOException {
        String name = new File(path).getName().toLowerCase();
        // E.g. "Song.MP3" gives "mp3". With no dot, lastIndexOf gives -1 and the whole name is
        // taken, so the contains(".") check below is what rejects such a file.
        String extension = name.substring(name.lastIndexOf('.') + 1);
        if (!name.contains(".") || !Arrays.asList(SUPPORTED_EXTENSIONS).contains(extension)) {
            return null;
        }
        SoundFile soundFile = new SoundFile();
        soundFile.decode(path, listener);
        return soundFile;
    }

    private void decode(String path, ProgressListener listener) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            MediaFormat format = null;
            // Only the first track whose MIME type starts with audio/ is selected; other tracks
            // are never read.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat trackFormat = extractor.getTrackFormat(i);
                String mime = trackFormat.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    extractor.selectTrack(i);
                    format = trackFormat;
                    break;
                }
            }
            if (format == null) {
                throw new IOException("No audio track in " + path);
            }
            sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            // 0 when the container gives no duration; keepGoing then reports a fraction of 0
            // throughout.
            long durationUs = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // audio/raw is already PCM and is copied as is. It must be 16-bit, the layout
            // computeGains, SoundPlayer and writeWavFile read. A format without KEY_PCM_ENCODING
            // is accepted.
            if ("audio/raw".equals(format.getString(MediaFormat.KEY_MIME))) {
                if (format.containsKey(MediaFormat.KEY_PCM_ENCODING)
                        && format.getInteger(MediaFormat.KEY_PCM_ENCODING) != AudioFormat.ENCODING_PCM_16BIT) {
                    throw new IOException("Only 16-bit PCM is supported: " + path);
                }
                readRaw(extractor, out, listener, durationUs);
            } else {
                readCompressed(extractor, format, out, listener, durationUs);
            }
            pcm = out.toByteArray();
        } finally {
            // The extractor is released even when decoding throws. computeGains is reached only
            // after a successful decode.
            extractor.release();
        }
        computeGains();
    }

    private static boolean keepGoing(MediaExtractor extractor, ProgressListener listener, long durationUs) {
        // Fraction of the duration reached, capped at 1, e.g. a sample time of 30 s in a 120 s
        // file gives 0.25.
        double fraction = durationUs > 0 ? Math.min(1.0, extractor.getSampleTime() / (double) durationUs) : 0.0;
        // A null listener never stops decoding.
        return listener == null || listener.reportProgress(fraction);
    }

    private static void readRaw(MediaExtractor extractor, ByteArrayOutputStream out,
                                ProgressListener listener, long durationUs) {
        ByteBuffer buffer = ByteBuffer.allocate(1 << 16);
        while (true) {
            // readSampleData fills the buffer from offset 0; clear() makes its whole capacity usable.
            buffer.clear();
            // A negative size marks the end of the track.
            int size = extractor.readSampleData(buffer, 0);
            if (size < 0) {
                break;
            }
            out.write(buffer.array(), 0, size);
            // Progress is checked only after the sample has been kept, so a listener that returns
            // false keeps everything read so far. advance returning false also ends the loop.
            if (!keepGoing(extractor, listener, durationUs) || !extractor.advance()) {
                break;
            }
        }
    }

    private void readCompressed(MediaExtractor extractor, MediaFormat format, ByteArrayOutputStream out,
                                ProgressListener listener, long durationUs) throws IOException {
        // The decoder is chosen by the track's MIME type and is released in finally whatever
        // happens.
        MediaCodec codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
        try {
            codec.configure(format, null, null, 0);
            codec.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            while (true) {
                if (!inputDone) {
                    int inIndex = codec.dequeueInputBuffer(TIMEOUT_US);
                    if (inIndex >= 0) {
                        ByteBuffer input = codec.getInputBuffer(inIndex);
                        input.clear();
                        int size = extractor.readSampleData(input, 0);
                        // End of input and a cancel both queue an empty end-of-stream buffer. The
                        // decoder then drains what it holds, and the output side still ends on its
                        // end-of-stream flag.
                        if (size < 0 || !keepGoing(extractor, listener, durationUs)) {
                            codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            // The sample's presentation time in microseconds is passed on; only
                            // the decoded bytes are kept.
                            codec.queueInputBuffer(inIndex, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                // Output is polled on every pass, even after input has ended, until the
                // end-of-stream buffer comes out. Other negative indexes, such as try-again, just
                // loop.
                int outIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US);
                if (outIndex >= 0) {
                    ByteBuffer output = codec.getOutputBuffer(outIndex);
                    // Copies info.size bytes starting at info.offset. The end-of-stream buffer may
                    // still carry samples, so it is written before the loop ends.
                    byte[] chunk = new byte[info.size];
                    output.position(info.offset);
                    output.get(chunk);
                    out.write(chunk, 0, chunk.length);
                    codec.releaseOutputBuffer(outIndex, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // The decoder reports the rate and channel count of what it really puts out.
                    MediaFormat outFormat = codec.getOutputFormat();
                    sampleRate = outFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    channels = outFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                }
            }
            codec.stop();
        } finally {
            codec.release();
        }
    }

    private void computeGains() {
        ByteBuffer samples = ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN);
        // Bytes per gain frame, e.g. 1024 samples × 2 channels × 2 bytes = 4096.
        int frameBytes = SAMPLES_PER_FRAME * channels * 2;
        // Rounded up so a short last frame still gets a gain, e.g. 10000 bytes at 4096 per frame
        // gives 3 frames. Empty PCM gives no frames.
        frameGains = new int[(pcm.length + frameBytes - 1) / frameBytes];
        // Walks every 16-bit sample with the channels mixed together, keeping each frame's largest
        // absolute value. The i + 1 bound skips a trailing odd byte.
        for (int i = 0; i + 1 < pcm.length; i += 2) {
            // Widened to int before abs, so -32768 becomes 32768; this is why gains reach 32768.
            int gain = Math.abs((int) samples.getShort(i));
            int frame = i / frameBytes;
            if (gain > frameGains[frame]) {
                frameGains[frame] = gain;
            }
        }
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannels() {
        return channels;
    }

    /** Number of samples per channel. */
    public int getNumSamples() {
        // 2 bytes per sample times the channel count, e.g. 176400 bytes of stereo gives 44100.
        return pcm.length / (2 * channels);
    }

    public int getNumFrames() {
        return frameGains.length;
    }

    /** Loudest sample of each frame, 0..32768. */
    public int[] getFrameGains() {
        return frameGains;
    }

    /** The decoded samples: 16-bit little-endian, channels interleaved. */
    public byte[] getPcm() {
        return pcm;
    }

    /**
     * Writes numFrames frames from startFrame on as a 16-bit PCM WAV file; a range past the end
     * of the sound stops at its end.
     */
    public void writeWavFile(File outFile, int startFrame, int numFrames) throws IOException {
        int blockAlign = 2 * channels;
        // Frame numbers become sample indexes clamped to the sound, and a negative start or count
        // counts as 0. E.g. startFrame 10, numFrames 5 on a 12000-sample sound gives 10240..12000.
        int startSample = Math.min(Math.max(startFrame, 0) * SAMPLES_PER_FRAME, getNumSamples());
        int endSample = Math.min(startSample + Math.max(numFrames, 0) * SAMPLES_PER_FRAME, getNumSamples());
        // Length in bytes of the data copied out; it is 0 when the range starts at or past the
        // end.
        int dataLength = (endSample - startSample) * blockAlign;
        // The 44-byte RIFF/WAVE header, little-endian. The RIFF size is 36 plus the data length.
        // The 16-byte fmt chunk holds format 1 (PCM), channels, rate, byte rate (rate ×
        // blockAlign), block align and 16 bits per sample. The data chunk length comes last.
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + dataLength).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels)
                .putInt(sampleRate).putInt(sampleRate * blockAlign).putShort((short) blockAlign)
                .putShort((short) 16);
        header.put("data".getBytes()).putInt(dataLength);
        // try-with-resources closes the file even when a write fails.
        try (OutputStream out = new FileOutputStream(outFile)) {
            out.write(header.array());
            // The samples are already 16-bit little-endian and interleaved, which is the layout
            // the header declares, so they are copied unchanged.
            out.write(pcm, startSample * blockAlign, dataLength);
        }
    }
}
