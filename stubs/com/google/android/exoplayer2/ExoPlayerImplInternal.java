// Stand-in for ExoPlayer's ExoPlayerImplInternal, written for this app; not the library's code.
// The playback engine: it takes the commands of its ExoPlayerImpl as messages on the Handler
// behind handler and carries them out on an android.media.MediaPlayer. 17 sets the playlist and
// picks the item at the given window, 0 prepares, 1 sets play-when-ready, 3 seeks. The item's Uri
// is opened once prepare has been asked for; after a failure the next prepare opens it again.
// State changes, errors and the video size go back to the ExoPlayerImpl. Everything runs on the
// main thread.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.google.android.exoplayer2.source.ShuffleOrder;
import com.google.android.exoplayer2.util.HandlerWrapper;

import java.util.List;

public final class ExoPlayerImplInternal implements Handler.Callback {

    static final int MSG_PREPARE = 0;
    static final int MSG_SET_PLAY_WHEN_READY = 1;
    static final int MSG_SEEK_TO = 3;
    public static final int MSG_SET_MEDIA_SOURCES = 17;

    public final HandlerWrapper handler;
    private final Context context;
    private final ExoPlayerImpl player;
    // The item to play; null for an empty playlist
    private Uri uri;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private boolean prepareRequested;
    private boolean prepared;
    private boolean playWhenReady;
    private boolean released;
    // 1 idle, 2 buffering, 3 ready, 4 ended
    private int state = 1;
    // Where to start once prepared, in ms; -1 for the start
    private long pendingSeekMs = -1;

    ExoPlayerImplInternal(Context context, ExoPlayerImpl player) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.player = player;
        // Bound to the main looper, so every message runs on the main thread, whereas ExoPlayer's
        // version runs its handler on a dedicated playback thread.
        this.handler = new HandlerWrapper(new Handler(Looper.getMainLooper(), this));
    }

    @Override
    public boolean handleMessage(Message message) {
        if (released) {
            return true;
        }
        switch (message.what) {
            case MSG_SET_MEDIA_SOURCES:
                setMediaSources((MediaSourceListUpdateMessage) message.obj);
                player.onInternalUpdate(1, state);
                return true;
            case MSG_PREPARE:
                prepareRequested = true;
                if (uri == null) {
                    state = 4;
                } else if (mediaPlayer == null) {
                    open();
                }
                player.onInternalUpdate(1, state);
                return true;
            case MSG_SET_PLAY_WHEN_READY:
                playWhenReady = (Boolean) message.obj;
                updatePlaying();
                return true;
            case MSG_SEEK_TO:
                seekTo((Long) message.obj);
                player.onInternalUpdate(1, state);
                return true;
            default:
                return false;
        }
    }

    boolean isPrepared() {
        return prepared;
    }

    long positionMs() {
        return mediaPlayer.getCurrentPosition();
    }

    void setSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
        releaseMediaPlayer();
    }

    private void setMediaSources(MediaSourceListUpdateMessage update) {
        releaseMediaPlayer();
        pendingSeekMs = update.positionUs == C.TIME_UNSET ? -1 : update.positionUs / 1000;
        if (update.holders.isEmpty()) {
            uri = null;
            state = prepareRequested ? 4 : 1;
            return;
        }
        MediaSourceList.MediaSourceHolder holder =
                (MediaSourceList.MediaSourceHolder) update.holders.get(update.windowIndex);
        uri = holder.mediaSource.getMediaItem().playbackProperties.uri;
        state = 1;
        if (prepareRequested) {
            open();
        }
    }

    // Opens uri in a new MediaPlayer and prepares it
    private void open() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this::onPrepared);
        mediaPlayer.setOnCompletionListener(completed -> report(4));
        mediaPlayer.setOnErrorListener((failed, what, extra) -> {
            fail(new ExoPlaybackException("MediaPlayer error " + what + ", " + extra, null));
            return true;
        });
        mediaPlayer.setOnVideoSizeChangedListener((sized, width, height) -> player.onVideoSizeChanged(width, height));
        mediaPlayer.setSurface(surface);
        state = 2;
        try {
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            fail(new ExoPlaybackException("Cannot open " + uri, e));
        }
    }

    private void onPrepared(MediaPlayer preparedPlayer) {
        prepared = true;
        if (pendingSeekMs > 0) {
            seekTo(pendingSeekMs);
        }
        state = 3;
        updatePlaying();
        report(3);
    }

    // Positions past the end seek to the end
    private void seekTo(long positionMs) {
        if (!prepared) {
            pendingSeekMs = positionMs;
            return;
        }
        int duration = mediaPlayer.getDuration();
        long target = duration > 0 ? Math.min(positionMs, duration) : positionMs;
        mediaPlayer.seekTo(target, MediaPlayer.SEEK_CLOSEST);
        if (state == 4) {
            state = 3;
            updatePlaying();
        }
    }

    private void updatePlaying() {
        if (!prepared) {
            return;
        }
        if (playWhenReady && state == 3) {
            mediaPlayer.start();
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    private void report(int newState) {
        state = newState;
        player.onInternalUpdate(0, state);
    }

    private void fail(ExoPlaybackException error) {
        releaseMediaPlayer();
        state = 1;
        prepareRequested = false;
        player.onInternalError(error);
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    /**
     * The new playlist (MediaSourceList.MediaSourceHolder holders), the window to play and
     * where in it to start (µs, TIME_UNSET = the start). The engine plays in playlist order, so
     * the shuffle order is not kept.
     */
    public static final class MediaSourceListUpdateMessage {
        final List<?> holders;
        final int windowIndex;
        final long positionUs;

        public MediaSourceListUpdateMessage(List<?> holders, ShuffleOrder shuffleOrder,
                                            int windowIndex, long positionUs, Object unused) {
            this.holders = holders;
            this.windowIndex = windowIndex;
            this.positionUs = positionUs;
        }
    }
}
