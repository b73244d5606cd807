// Stand-in for ExoPlayer's IllegalSeekPositionException (c.e.b.b.q0), written for this app; not
// the library's code.
package c.e.b.b;

public final class q0 extends IllegalStateException {

    /** A seek to a window the timeline does not have. */
    public q0(o1 timeline, int windowIndex, long positionMs) {
        super("No window " + windowIndex + " in a timeline of " + timeline.getWindowCount()
                + " at " + positionMs + " ms");
    }
}
