// Stand-in for ExoPlayer's ExoPlayerImpl, written for this app; not the library's code. The
// app-thread half of the player: it keeps the playlist bookkeeping that
// VideoPlayersActivity.playVideo edits directly (holder snapshots, shuffle order, playback info,
// pending operation acks), sends commands as messages to the internal player, shows the requested
// position and state until the internal player has acknowledged them, and tells the listeners
// about changes.
package com.google.android.exoplayer2;

import android.content.Context;
import android.util.Pair;
import android.view.Surface;

import com.google.android.exoplayer2.source.ShuffleOrder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class ExoPlayerImpl implements Player {

    /** The internal player. */
    public final ExoPlayerImplInternal internalPlayer;
    /** The playlist: one snapshot per holder. */
    public final List<MediaSourceHolderSnapshot> mediaSourceHolderSnapshots = new ArrayList<>();
    public ShuffleOrder shuffleOrder = new ShuffleOrder(0);
    /**
     * Fixed true here, where in ExoPlayer it comes from the builder.
     */
    public final boolean useLazyPreparation = true;
    public PlaybackInfo playbackInfo = new PlaybackInfo(Timeline.EMPTY, null, 0, 1);
    /** Commands sent to internalPlayer that internalPlayer has not acknowledged yet. */
    public int pendingOperationAcks;

    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private final ArrayDeque<Runnable> pendingNotifications = new ArrayDeque<>();
    private boolean playWhenReady;
    // Position to report while commands are pending or the item is not prepared
    private long maskingPositionMs;

    public ExoPlayerImpl(Context context) {
        internalPlayer = new ExoPlayerImplInternal(context, this);
    }

    /** The player plays the first window of its playlist. */
    public int getCurrentWindowIndex() {
        // Always 0 here, where ExoPlayer reports the window actually playing.
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return pendingOperationAcks == 0 && internalPlayer.isPrepared()
                ? internalPlayer.positionMs() : maskingPositionMs;
    }

    /**
     * The uid of the window and the position in µs (TIME_UNSET = the start), or null for an empty
     * timeline.
     */
    public Pair<Object, Long> getPeriodPositionOrMaskWindowPosition(Timeline timeline,
            int windowIndex, long windowPositionMs) {
        // An unset position masks as 0, the start, where ExoPlayer uses the window's default
        // position.
        maskingPositionMs = windowPositionMs == C.TIME_UNSET ? 0 : windowPositionMs;
        if (timeline.isEmpty()) {
            return null;
        }
        // An out-of-range index falls back to window 0 with the asked position, where ExoPlayer
        // takes the first window in shuffle order at its default position.
        if (windowIndex < 0 || windowIndex >= timeline.getWindowCount()) {
            windowIndex = 0;
        }
        // Gives the window's uid and position, where ExoPlayer gives a period's. For example,
        // window 0 at 1500 ms yields that window's uid and 1_500_000 µs.
        return Pair.create(timeline.getUidOfWindow(windowIndex), C.msToUs(maskingPositionMs));
    }

    /** playbackInfo moved to the new timeline and position. */
    public PlaybackInfo maskTimelineAndPosition(PlaybackInfo playbackInfo, Timeline timeline,
                                                Pair<Object, Long> position) {
        return position == null
                ? new PlaybackInfo(timeline, null, 0, playbackInfo.playbackState)
                : new PlaybackInfo(timeline, position.first, position.second,
                        playbackInfo.playbackState);
    }

    /** Makes the info current and tells the listeners what changed. */
    public void updatePlaybackInfo(PlaybackInfo playbackInfo, boolean positionDiscontinuity,
                                   int discontinuityReason, int timelineChangeReason,
                                   int playWhenReadyChangeReason, boolean seekProcessed) {
        PlaybackInfo previous = this.playbackInfo;
        boolean wasPlaying = isPlaying();
        boolean playWhenReady = this.playWhenReady;
        this.playbackInfo = playbackInfo;
        boolean playing = isPlaying();
        List<Consumer<Player.EventListener>> events = new ArrayList<>();
        if (previous.timeline != playbackInfo.timeline) {
            events.add(listener -> listener.onTimelineChanged(playbackInfo.timeline,
                    timelineChangeReason));
        }
        if (positionDiscontinuity) {
            events.add(listener -> listener.onPositionDiscontinuity(discontinuityReason));
        }
        if (previous.playbackState != playbackInfo.playbackState) {
            events.add(listener -> listener.onPlaybackStateChanged(playbackInfo.playbackState));
            events.add(listener -> listener.onPlayerStateChanged(playWhenReady,
                    playbackInfo.playbackState));
        }
        if (wasPlaying != playing) {
            events.add(listener -> listener.onIsPlayingChanged(playing));
        }
        if (seekProcessed) {
            events.add(Player.EventListener::onSeekProcessed);
        }
        notifyListeners(events);
    }

    @Override
    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    /** An idle player starts buffering (or ends at once with nothing to play). */
    @Override
    public void prepare() {
        if (playbackInfo.playbackState != 1) {
            return;
        }
        pendingOperationAcks++;
        internalPlayer.handler.obtainMessage(ExoPlayerImplInternal.MSG_PREPARE, null)
                .sendToTarget();
        updatePlaybackInfo(
                playbackInfo.copyWithPlaybackState(playbackInfo.timeline.isEmpty() ? 4 : 2),
                false, 0, 1, 1, false);
    }

    @Override
    public void release() {
        listeners.clear();
        internalPlayer.release();
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        boolean wasPlaying = isPlaying();
        this.playWhenReady = playWhenReady;
        internalPlayer.handler
                .obtainMessage(ExoPlayerImplInternal.MSG_SET_PLAY_WHEN_READY, playWhenReady)
                .sendToTarget();
        int state = playbackInfo.playbackState;
        List<Consumer<Player.EventListener>> events = new ArrayList<>();
        events.add(listener -> listener.onPlayWhenReadyChanged(playWhenReady, 1));
        events.add(listener -> listener.onPlayerStateChanged(playWhenReady, state));
        if (wasPlaying != isPlaying()) {
            events.add(listener -> listener.onIsPlayingChanged(!wasPlaying));
        }
        notifyListeners(events);
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /** Positions before the start seek to the start. */
    @Override
    public void seekTo(long positionMs) {
        maskingPositionMs = Math.max(0, positionMs);
        pendingOperationAcks++;
        internalPlayer.handler.obtainMessage(ExoPlayerImplInternal.MSG_SEEK_TO, maskingPositionMs)
                .sendToTarget();
        updatePlaybackInfo(playbackInfo.playbackState == 1
                ? playbackInfo : playbackInfo.copyWithPlaybackState(2), true, 1, 1, 1, true);
    }

    @Override
    public void setVideoSurface(Surface surface) {
        internalPlayer.setSurface(surface);
    }

    /**
     * From internalPlayer: acknowledgedCommands of pendingOperationAcks are done and internalPlayer
     * is now in playbackState.
     */
    void onInternalUpdate(int acknowledgedCommands, int playbackState) {
        pendingOperationAcks -= acknowledgedCommands;
        if (pendingOperationAcks == 0 && playbackState != playbackInfo.playbackState) {
            updatePlaybackInfo(playbackInfo.copyWithPlaybackState(playbackState), false, 0, 1, 1,
                    false);
        }
    }

    /** From internalPlayer: the current item failed; internalPlayer is idle. */
    void onInternalError(ExoPlaybackException error) {
        notifyListeners(Collections.singletonList(listener -> listener.onPlayerError(error)));
        onInternalUpdate(0, 1);
    }

    void onVideoSizeChanged(int width, int height) {
        notifyListeners(Collections.singletonList(
                listener -> listener.onVideoSizeChanged(width, height)));
    }

    private boolean isPlaying() {
        return playWhenReady && playbackInfo.playbackState == 3;
    }

    // A listener may change the player from inside a callback. The events of that change are
    // queued behind the ones still being delivered, so every listener sees all events in order.
    private void notifyListeners(List<Consumer<Player.EventListener>> events) {
        boolean idle = pendingNotifications.isEmpty();
        pendingNotifications.add(() -> {
            for (Consumer<Player.EventListener> event : events) {
                for (Player.EventListener listener : listeners) {
                    event.accept(listener);
                }
            }
        });
        if (!idle) {
            return;
        }
        while (!pendingNotifications.isEmpty()) {
            pendingNotifications.peekFirst().run();
            pendingNotifications.removeFirst();
        }
    }

    /** A holder's uid and timeline. */
    public static final class MediaSourceHolderSnapshot {
        public final Object uid;
        public final Timeline timeline;

        public MediaSourceHolderSnapshot(Object uid, Timeline timeline) {
            this.uid = uid;
            this.timeline = timeline;
        }
    }
}
