// Stand-in for ExoPlayer's ProgressiveMediaSource (c.e.b.b.z1.c0), written for this app; not the
// library's code. It keeps the media item; loading and extraction are left to MediaPlayer, so the
// factories and the loading interval are not used.
package c.e.b.b.z1;

import c.e.b.b.d2.s;
import c.e.b.b.d2.v;
import c.e.b.b.r0;
import c.e.b.b.w1.f_2;

public final class c0 implements x {

    private final r0 mediaItem;

    public c0(r0 mediaItem, s dataSourceFactory, f_2 extractorsFactory,
              c.e.b.b.v1.v drmSessionManager, v loadErrorHandlingPolicy,
              int continueLoadingCheckIntervalBytes) {
        this.mediaItem = mediaItem;
    }

    @Override
    public r0 getMediaItem() {
        return mediaItem;
    }
}
