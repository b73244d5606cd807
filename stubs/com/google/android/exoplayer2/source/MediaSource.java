// Stand-in for ExoPlayer's MediaSource, written for this app; not the library's
// code. A source here is the media item it plays; the stand-in player opens its Uri.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;

public interface MediaSource {

    /**
     * This is the only member here; ExoPlayer's interface also prepares sources and creates
     * periods.
     */
    MediaItem getMediaItem();
}
