// Stand-in for ExoPlayer's DefaultLoadErrorHandlingPolicy, written for this app;
// not the library's code. MediaPlayer has its own error handling, so this is only a holder.
package com.google.android.exoplayer2.upstream;

/**
 * There are no retry delays or counts, unlike ExoPlayer's.
 */
public final class DefaultLoadErrorHandlingPolicy {
}
