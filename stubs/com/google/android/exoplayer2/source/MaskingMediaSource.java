// Stand-in for ExoPlayer's MaskingMediaSource, written for this app; not the library's code. The
// app never names it: it reaches it as MediaSourceList.MediaSourceHolder.mediaSource. It wraps a
// source and, until the source is prepared, stands for it with a timeline of one window.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;

public final class MaskingMediaSource implements MediaSource {

    public final MediaSource mediaSource;
    /** The placeholder timeline: one window, whose uid is the media item. */
    public final Timeline timeline;

    public MaskingMediaSource(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        MediaItem item = mediaSource.getMediaItem();
        // This placeholder is fixed and never replaced, unlike ExoPlayer, where the masking
        // timeline gives way to the source's real one once it is prepared.
        this.timeline = new Timeline() {
            @Override
            public int getWindowCount() {
                return 1;
            }

            @Override
            public Object getUidOfWindow(int windowIndex) {
                if (windowIndex != 0) {
                    throw new IndexOutOfBoundsException(String.valueOf(windowIndex));
                }
                return item;
            }
        };
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaSource.getMediaItem();
    }
}
