// Stand-in for ExoPlayer's SimpleExoPlayer and its Builder, written for this app; not the
// library's code. It checks the calling thread and hands every call to its ExoPlayerImpl, which
// plays through android.media.MediaPlayer (see ExoPlayerImpl and ExoPlayerImplInternal).
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

public final class SimpleExoPlayer implements Player {

    private static final String TAG = "SimpleExoPlayer";

    /** The analytics collector; the stand-in collects nothing, so it is a plain marker. */
    public final Object analyticsCollector = new Object();
    public final ExoPlayerImpl player;

    public SimpleExoPlayer(Builder builder) {
        player = new ExoPlayerImpl(builder.context);
    }

    /** The player belongs to the main thread. */
    public void verifyApplicationThread() {
        // Compares against the main looper, whereas ExoPlayer compares against the application
        // looper the player was built with, which need not be the main one.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.w(TAG, "Player is accessed on the wrong thread", new IllegalStateException());
        }
    }

    @Override
    public void addListener(EventListener listener) {
        player.addListener(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        player.removeListener(listener);
    }

    @Override
    public void prepare() {
        verifyApplicationThread();
        player.prepare();
    }

    @Override
    public void release() {
        verifyApplicationThread();
        player.release();
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        verifyApplicationThread();
        player.setPlayWhenReady(playWhenReady);
    }

    @Override
    public boolean getPlayWhenReady() {
        verifyApplicationThread();
        return player.getPlayWhenReady();
    }

    @Override
    public void seekTo(long positionMs) {
        verifyApplicationThread();
        player.seekTo(positionMs);
    }

    @Override
    public long getCurrentPosition() {
        verifyApplicationThread();
        return player.getCurrentPosition();
    }

    @Override
    public void setVideoSurface(Surface surface) {
        verifyApplicationThread();
        player.setVideoSurface(surface);
    }

    /** buildCalled: whether the player has been built. */
    public static final class Builder {
        final Context context;
        public boolean buildCalled;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
