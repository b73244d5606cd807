// Stand-in for ExoPlayer's PlaybackInfo (c.e.b.b.z0), written for this app; not the library's
// code. What the app side of the player believes: timeline, playing window and position, and the
// playback state d (1 idle, 2 buffering, 3 ready, 4 ended).
package c.e.b.b;

public final class z0 {

    public final o1 timeline;
    public final Object windowUid;
    public final long positionUs;
    public final int d;

    public z0(o1 timeline, Object windowUid, long positionUs, int playbackState) {
        this.timeline = timeline;
        this.windowUid = windowUid;
        this.positionUs = positionUs;
        this.d = playbackState;
    }

    /** copyWithPlaybackState. */
    public z0 g(int playbackState) {
        return new z0(timeline, windowUid, positionUs, playbackState);
    }
}
