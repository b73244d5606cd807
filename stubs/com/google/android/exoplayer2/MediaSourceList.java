// Stand-in for ExoPlayer's MediaSourceList, written for this app; not the library's
// code. Only its holder class is used.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MaskingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

public final class MediaSourceList {

    private MediaSourceList() {
    }

    /**
     * MediaSourceHolder: one playlist entry, its source wrapped in a MaskingMediaSource and a uid.
     * Sources are prepared one at a time, when played, so preparation is always lazy.
     */
    public static final class MediaSourceHolder {
        public final MaskingMediaSource mediaSource;
        public final Object uid = new Object();

        public MediaSourceHolder(MediaSource source, boolean useLazyPreparation) {
            this.mediaSource = new MaskingMediaSource(source);
        }
    }
}
