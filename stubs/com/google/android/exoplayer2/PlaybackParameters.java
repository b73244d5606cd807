// Stand-in for ExoPlayer's PlaybackParameters, written for this app; not the
// library's code. Only a listener parameter type: the stand-in player always plays at normal speed.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
