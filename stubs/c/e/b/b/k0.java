// Stand-in for ExoPlayer's ExoPlayerImpl (c.e.b.b.k0), written for this app; not the library's
// code. The app-thread half of the player: it keeps the playlist bookkeeping that
// VideoPlayersActivity.playVideo edits directly (holders l, shuffle order w, playback info x,
// pending operations s), sends commands as messages to the internal player g, shows the requested
// position and state until g has acknowledged them, and tells the listeners about changes.
package c.e.b.b;

import android.content.Context;
import android.util.Pair;
import android.view.Surface;

import c.e.b.b.z1.h0;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class k0 implements d1 {

    /** The internal player. */
    public final m0 g;
    /** The playlist: one snapshot per holder. */
    public final List<a_2> l = new ArrayList<>();
    public h0 w = new h0(0);
    /** useLazyPreparation. */
    public final boolean m = true;
    public z0 x = new z0(o1.EMPTY, null, 0, 1);
    /** Commands sent to g that g has not acknowledged yet. */
    public int s;

    private final List<d1.a_2> listeners = new CopyOnWriteArrayList<>();
    private final ArrayDeque<Runnable> pendingNotifications = new ArrayDeque<>();
    private boolean playWhenReady;
    // Position to report while commands are pending or the item is not prepared
    private long maskingPositionMs;

    public k0(Context context) {
        g = new m0(context, this);
    }

    /** getCurrentWindowIndex: the player plays the first window of its playlist. */
    public int d() {
        return 0;
    }

    @Override
    public long V0() {
        return s == 0 && g.isPrepared() ? g.positionMs() : maskingPositionMs;
    }

    /**
     * getPeriodPositionOrMaskWindowPosition: the uid of the window and the position in µs
     * (TIME_UNSET = the start), or null for an empty timeline.
     */
    public Pair<Object, Long> e(o1 timeline, int windowIndex, long windowPositionMs) {
        maskingPositionMs = windowPositionMs == d0.TIME_UNSET ? 0 : windowPositionMs;
        if (timeline.q()) {
            return null;
        }
        if (windowIndex < 0 || windowIndex >= timeline.getWindowCount()) {
            windowIndex = 0;
        }
        return Pair.create(timeline.getUidOfWindow(windowIndex), d0.a(maskingPositionMs));
    }

    /** maskTimelineAndPosition: playbackInfo moved to the new timeline and position. */
    public z0 g(z0 playbackInfo, o1 timeline, Pair<Object, Long> position) {
        return position == null
                ? new z0(timeline, null, 0, playbackInfo.d)
                : new z0(timeline, position.first, position.second, playbackInfo.d);
    }

    /** updatePlaybackInfo: makes the info current and tells the listeners what changed. */
    public void k(z0 playbackInfo, boolean positionDiscontinuity, int discontinuityReason,
                  int timelineChangeReason, int playWhenReadyChangeReason, boolean seekProcessed) {
        z0 previous = x;
        boolean wasPlaying = isPlaying();
        boolean playWhenReady = this.playWhenReady;
        x = playbackInfo;
        boolean playing = isPlaying();
        List<Consumer<d1.a_2>> events = new ArrayList<>();
        if (previous.timeline != playbackInfo.timeline) {
            events.add(listener -> listener.x(playbackInfo.timeline, timelineChangeReason));
        }
        if (positionDiscontinuity) {
            events.add(listener -> listener.f(discontinuityReason));
        }
        if (previous.d != playbackInfo.d) {
            events.add(listener -> listener.B(playbackInfo.d));
            events.add(listener -> listener.h(playWhenReady, playbackInfo.d));
        }
        if (wasPlaying != playing) {
            events.add(listener -> listener.q(playing));
        }
        if (seekProcessed) {
            events.add(d1.a_2::c);
        }
        notifyListeners(events);
    }

    @Override
    public void J0(d1.a_2 listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(d1.a_2 listener) {
        listeners.remove(listener);
    }

    /** prepare: an idle player starts buffering (or ends at once with nothing to play). */
    @Override
    public void G() {
        if (x.d != 1) {
            return;
        }
        s++;
        g.k.b(m0.MSG_PREPARE, null).sendToTarget();
        k(x.g(x.timeline.q() ? 4 : 2), false, 0, 1, 1, false);
    }

    @Override
    public void p() {
        listeners.clear();
        g.release();
    }

    @Override
    public void v0(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        boolean wasPlaying = isPlaying();
        this.playWhenReady = playWhenReady;
        g.k.b(m0.MSG_SET_PLAY_WHEN_READY, playWhenReady).sendToTarget();
        int state = x.d;
        List<Consumer<d1.a_2>> events = new ArrayList<>();
        events.add(listener -> listener.C(playWhenReady, 1));
        events.add(listener -> listener.h(playWhenReady, state));
        if (wasPlaying != isPlaying()) {
            events.add(listener -> listener.q(!wasPlaying));
        }
        notifyListeners(events);
    }

    @Override
    public boolean E0() {
        return playWhenReady;
    }

    /** seekTo: positions before the start seek to the start. */
    @Override
    public void b(long positionMs) {
        maskingPositionMs = Math.max(0, positionMs);
        s++;
        g.k.b(m0.MSG_SEEK_TO, maskingPositionMs).sendToTarget();
        k(x.d == 1 ? x : x.g(2), true, 1, 1, 1, true);
    }

    @Override
    public void setVideoSurface(Surface surface) {
        g.setSurface(surface);
    }

    /** From g: acknowledgedCommands of s are done and g is now in playbackState. */
    void onInternalUpdate(int acknowledgedCommands, int playbackState) {
        s -= acknowledgedCommands;
        if (s == 0 && playbackState != x.d) {
            k(x.g(playbackState), false, 0, 1, 1, false);
        }
    }

    /** From g: the current item failed; g is idle. */
    void onInternalError(j0 error) {
        notifyListeners(Collections.singletonList(listener -> listener.p(error)));
        onInternalUpdate(0, 1);
    }

    void onVideoSizeChanged(int width, int height) {
        notifyListeners(Collections.singletonList(listener -> listener.onVideoSizeChanged(width, height)));
    }

    private boolean isPlaying() {
        return playWhenReady && x.d == 3;
    }

    // A listener may change the player from inside a callback. The events of that change are
    // queued behind the ones still being delivered, so every listener sees all events in order.
    private void notifyListeners(List<Consumer<d1.a_2>> events) {
        boolean idle = pendingNotifications.isEmpty();
        pendingNotifications.add(() -> {
            for (Consumer<d1.a_2> event : events) {
                for (d1.a_2 listener : listeners) {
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

    /** MediaSourceHolderSnapshot: a holder's uid and timeline. */
    public static final class a_2 {
        public final Object uid;
        public final o1 timeline;

        public a_2(Object uid, o1 timeline) {
            this.uid = uid;
            this.timeline = timeline;
        }
    }
}
