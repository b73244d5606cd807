// Stand-in for ExoPlayer's ExoPlaybackException, written for this app; not the
// library's code. The stand-in player reports MediaPlayer failures with it.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {

    /**
     * No error type, unlike ExoPlayer's.
     */
    public ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
