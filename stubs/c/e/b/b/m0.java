// Stand-in for ExoPlayer's ExoPlayerImplInternal (c.e.b.b.m0), written for this app; not the
// library's code. The playback engine: it takes the commands of its k0 as messages on the Handler
// behind k and carries them out on an android.media.MediaPlayer. 17 sets the playlist and picks
// the item at the given window, 0 prepares, 1 sets play-when-ready, 3 seeks. The item's Uri is
// opened once prepare has been asked for; after a failure the next prepare opens it again. State
// changes, errors and the video size go back to the k0. Everything runs on the main thread.
package c.e.b.b;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import c.e.b.b.z1.h0;

import java.util.List;

public final class m0 implements Handler.Callback {

    static final int MSG_PREPARE = 0;
    static final int MSG_SET_PLAY_WHEN_READY = 1;
    static final int MSG_SEEK_TO = 3;
    static final int MSG_SET_MEDIA_SOURCES = 17;

    public final HandlerWrapper k;
    private final Context context;
    private final k0 player;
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

    m0(Context context, k0 player) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.player = player;
        this.k = new HandlerWrapper(new Handler(Looper.getMainLooper(), this));
    }

    @Override
    public boolean handleMessage(Message message) {
        if (released) {
            return true;
        }
        switch (message.what) {
            case MSG_SET_MEDIA_SOURCES:
                setMediaSources((a_2) message.obj);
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
        k.handler.removeCallbacksAndMessages(null);
        releaseMediaPlayer();
    }

    private void setMediaSources(a_2 update) {
        releaseMediaPlayer();
        pendingSeekMs = update.positionUs == d0.TIME_UNSET ? -1 : update.positionUs / 1000;
        if (update.holders.isEmpty()) {
            uri = null;
            state = prepareRequested ? 4 : 1;
            return;
        }
        x0.c_2 holder = (x0.c_2) update.holders.get(update.windowIndex);
        uri = holder.a.getMediaItem().b.uri;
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
            fail(new j0("MediaPlayer error " + what + ", " + extra, null));
            return true;
        });
        mediaPlayer.setOnVideoSizeChangedListener((sized, width, height) -> player.onVideoSizeChanged(width, height));
        mediaPlayer.setSurface(surface);
        state = 2;
        try {
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            fail(new j0("Cannot open " + uri, e));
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

    private void fail(j0 error) {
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

    /** HandlerWrapper around the engine's Handler; b(what, obj) = obtainMessage. */
    public static final class HandlerWrapper {
        final Handler handler;

        HandlerWrapper(Handler handler) {
            this.handler = handler;
        }

        public Message b(int what, Object obj) {
            return handler.obtainMessage(what, obj);
        }
    }

    /**
     * MediaSourceListUpdateMessage: the new playlist (x0.c_2 holders), the window to play and
     * where in it to start (µs, TIME_UNSET = the start). The engine plays in playlist order, so
     * the shuffle order is not kept.
     */
    public static final class a_2 {
        final List<?> holders;
        final int windowIndex;
        final long positionUs;

        public a_2(List<?> holders, h0 shuffleOrder, int windowIndex, long positionUs, Object unused) {
            this.holders = holders;
            this.windowIndex = windowIndex;
            this.positionUs = positionUs;
        }
    }
}
