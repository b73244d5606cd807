// Stand-in for ExoPlayer's TrackGroupArray, written for this app; not the
// library's code. Only a listener parameter type: the stand-in player exposes no track groups.
package com.google.android.exoplayer2.source;

/**
 * It holds nothing and has no length, unlike ExoPlayer's.
 */
public final class TrackGroupArray {
}
