// Stand-in for ExoPlayer's Player interface (c.e.b.b.d1) and its EventListener (d1.a_2), written
// for this app; not the library's code. m1 (SimpleExoPlayer) and k0 (ExoPlayerImpl) implement it.
package c.e.b.b;

import android.view.Surface;

import c.e.b.b.b2.k;

public interface d1 {

    /** addListener. */
    void J0(a_2 listener);

    void removeListener(a_2 listener);

    /** prepare: start loading the playlist's current item. */
    void G();

    /** release: the player cannot be used afterwards. */
    void p();

    /** setPlayWhenReady. */
    void v0(boolean playWhenReady);

    /** getPlayWhenReady. */
    boolean E0();

    /** seekTo(positionMs) in the current item. */
    void b(long positionMs);

    /** getCurrentPosition in ms. */
    long V0();

    /** Where the video is drawn; null detaches it. */
    void setVideoSurface(Surface surface);

    /**
     * Player.EventListener. Every callback does nothing unless overridden. Playback states: 1 idle,
     * 2 buffering, 3 ready, 4 ended.
     */
    interface a_2 {

        /** onIsPlayingChanged. */
        default void q(boolean isPlaying) {
        }

        /** onPlaybackStateChanged. */
        default void B(int playbackState) {
        }

        /** onIsLoadingChanged (the stand-in does not report loading). */
        default void S(boolean isLoading) {
        }

        /** onPlayWhenReadyChanged. */
        default void C(boolean playWhenReady, int reason) {
        }

        /** onPlaybackSuppressionReasonChanged (the stand-in never suppresses playback). */
        default void o(int reason) {
        }

        /** onShuffleModeEnabledChanged (the stand-in has no shuffle mode). */
        default void I(boolean shuffleModeEnabled) {
        }

        /** onRepeatModeChanged (the stand-in has no repeat mode). */
        default void i(int repeatMode) {
        }

        /** onSeekProcessed. */
        default void c() {
        }

        /** onTimelineChanged. */
        default void x(o1 timeline, int reason) {
        }

        /** onTracksChanged (the stand-in does not report tracks). */
        default void F(c.e.b.b.z1.k0 trackGroups, k trackSelections) {
        }

        /** onPlayerError. */
        default void p(j0 error) {
        }

        /** onMediaItemTransition (the stand-in does not report it). */
        default void r(r0 mediaItem, int reason) {
        }

        /** onPlaybackParametersChanged (the speed never changes). */
        default void K(a1 playbackParameters) {
        }

        /** onPositionDiscontinuity. */
        default void f(int reason) {
        }

        /** onPlayerStateChanged: called when play-when-ready or the playback state changes. */
        default void h(boolean playWhenReady, int playbackState) {
        }

        /** The size of the video, in pixels, once known. */
        default void onVideoSizeChanged(int width, int height) {
        }
    }
}
