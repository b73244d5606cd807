// Stand-in for ExoPlayer's C constants, written for this app; not the library's code.
package com.google.android.exoplayer2;

public final class C {

    /** A time that is not set. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    /** The end of a source, as a clipping end time. */
    public static final long TIME_END_OF_SOURCE = Long.MIN_VALUE;
    public static final int TRACK_TYPE_AUDIO = 1;
    public static final int TRACK_TYPE_VIDEO = 2;

    private C() {
    }

    /** Milliseconds to microseconds; the two special times pass through unchanged. */
    public static long msToUs(long timeMs) {
        return timeMs == TIME_UNSET || timeMs == TIME_END_OF_SOURCE ? timeMs : timeMs * 1000;
    }
}
