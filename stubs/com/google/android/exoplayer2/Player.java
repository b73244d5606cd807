// Stand-in for ExoPlayer's Player interface and its EventListener, written for this app; not the
// library's code. SimpleExoPlayer and ExoPlayerImpl implement it.
package com.google.android.exoplayer2;

import android.view.Surface;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface Player {

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST = 1;
    int TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED = 0;
    int DISCONTINUITY_REASON_INTERNAL = 4;

    void addListener(EventListener listener);

    void removeListener(EventListener listener);

    /** Starts loading the playlist's current item. */
    void prepare();

    /** The player cannot be used afterwards. */
    void release();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    /** Seeks in the current item. */
    void seekTo(long positionMs);

    /** The position in the current item, in ms. */
    long getCurrentPosition();

    /** Where the video is drawn; null detaches it. */
    void setVideoSurface(Surface surface);

    /**
     * Every callback does nothing unless overridden.
     */
    interface EventListener {

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onPlaybackStateChanged(int playbackState) {
        }

        /** The stand-in does not report loading. */
        default void onIsLoadingChanged(boolean isLoading) {
        }

        default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        }

        /** The stand-in never suppresses playback. */
        default void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        }

        /** The stand-in has no shuffle mode. */
        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        /** The stand-in has no repeat mode. */
        default void onRepeatModeChanged(int repeatMode) {
        }

        default void onSeekProcessed() {
        }

        default void onTimelineChanged(Timeline timeline, int reason) {
        }

        /** The stand-in does not report tracks. */
        default void onTracksChanged(TrackGroupArray trackGroups,
                                     TrackSelectionArray trackSelections) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }

        /** The stand-in does not report item transitions. */
        default void onMediaItemTransition(MediaItem mediaItem, int reason) {
        }

        /** The speed never changes. */
        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        default void onPositionDiscontinuity(int reason) {
        }

        /** Called when play-when-ready or the playback state changes. */
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        /** The size of the video, in pixels, once known. */
        default void onVideoSizeChanged(int width, int height) {
        }
    }
}
