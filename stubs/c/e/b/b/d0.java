// Stand-in for ExoPlayer's C constants (c.e.b.b.d0), written for this app; not the library's code.
package c.e.b.b;

public final class d0 {

    /** A time that is not set. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    /** The end of a source, as a clipping end time. */
    public static final long TIME_END_OF_SOURCE = Long.MIN_VALUE;

    private d0() {
    }

    /** msToUs: milliseconds to microseconds; the two special times pass through unchanged. */
    public static long a(long timeMs) {
        return timeMs == TIME_UNSET || timeMs == TIME_END_OF_SOURCE ? timeMs : timeMs * 1000;
    }
}
