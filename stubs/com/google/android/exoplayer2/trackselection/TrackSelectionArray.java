// Stand-in for ExoPlayer's TrackSelectionArray, written for this app; not the
// library's code. Only a listener parameter type: the stand-in player selects no tracks itself.
package com.google.android.exoplayer2.trackselection;

/**
 * It holds no selections and has no length, unlike ExoPlayer's.
 */
public final class TrackSelectionArray {
}
