// Stand-in for ExoPlayer's ProgressiveMediaSource, written for this app; not the
// library's code. It keeps the media item; loading and extraction are left to MediaPlayer, so the
// factories and the loading interval are not used.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

public final class ProgressiveMediaSource implements MediaSource {

    public static final int DEFAULT_LOADING_CHECK_INTERVAL_BYTES = 1024 * 1024;

    private final MediaItem mediaItem;

    public ProgressiveMediaSource(MediaItem mediaItem, DefaultDataSourceFactory dataSourceFactory,
                                 DefaultExtractorsFactory extractorsFactory,
                                 DrmSessionManager drmSessionManager,
                                 DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy,
                                 int continueLoadingCheckIntervalBytes) {
        // The DRM session manager and error policy are dropped too; ExoPlayer uses them for
        // protected content and for load retries.
        this.mediaItem = mediaItem;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }
}
