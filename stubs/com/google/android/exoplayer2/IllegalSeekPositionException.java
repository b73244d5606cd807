// Stand-in for ExoPlayer's IllegalSeekPositionException, written for this app; not
// the library's code.
package com.google.android.exoplayer2;

public final class IllegalSeekPositionException extends IllegalStateException {

    /** A seek to a window the timeline does not have. */
    public IllegalSeekPositionException(Timeline timeline, int windowIndex, long positionMs) {
        // Unlike ExoPlayer's, its three arguments are not kept.
        super("No window " + windowIndex + " in a timeline of " + timeline.getWindowCount()
                + " at " + positionMs + " ms");
    }
}
