// Stand-in for ExoPlayer's PlaybackInfo, written for this app; not the library's
// code. What the app side of the player believes: timeline, playing window and position, and the
// playback state (1 idle, 2 buffering, 3 ready, 4 ended).
package com.google.android.exoplayer2;

public final class PlaybackInfo {

    public final Timeline timeline;
    public final Object windowUid;
    public final long positionUs;
    public final int playbackState;

    public PlaybackInfo(Timeline timeline, Object windowUid, long positionUs, int playbackState) {
        this.timeline = timeline;
        this.windowUid = windowUid;
        this.positionUs = positionUs;
        this.playbackState = playbackState;
    }

    public PlaybackInfo copyWithPlaybackState(int playbackState) {
        return new PlaybackInfo(timeline, windowUid, positionUs, playbackState);
    }
}
