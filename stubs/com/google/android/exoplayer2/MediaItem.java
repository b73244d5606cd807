// Stand-in for ExoPlayer's MediaItem and its nested property classes, written for this app;
// not the library's code. The stand-in player plays playbackProperties.uri from its start to its
// end.
package com.google.android.exoplayer2;

import android.net.Uri;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class MediaItem {

    public final String mediaId;
    /** Playback properties; null for an item that has no Uri. */
    public final PlaybackProperties playbackProperties;

    public MediaItem(String mediaId, ClippingProperties clippingProperties,
                     PlaybackProperties playbackProperties, MediaMetadata mediaMetadata,
                     Object unused) {
        // Clipping properties and metadata are dropped here, whereas ExoPlayer's MediaItem keeps
        // both as public fields.
        this.mediaId = mediaId;
        this.playbackProperties = playbackProperties;
    }

    /** ClippingProperties; the stand-in always plays whole items, so none are kept. */
    public static final class ClippingProperties {

        public ClippingProperties(long startPositionMs, long endPositionMs,
                                  boolean relativeToLiveWindow, boolean relativeToDefaultPosition,
                                  boolean startsAtKeyFrame, Object unused) {
        }
    }

    /** DrmConfiguration: scheme uuid, licence uri, request headers and session options. */
    public static final class DrmConfiguration {
        public UUID uuid;
        public Uri licenseUri;
        public Map<String, String> requestHeaders;
        public boolean multiSession;
        public boolean playClearContentWithoutKey;
        public boolean forceDefaultLicenseUri;
        public List<Integer> sessionForClearTypes;
        public byte[] keySetId;
    }

    /** PlaybackProperties: the Uri to play and its DRM configuration. */
    public static final class PlaybackProperties {
        public final Uri uri;
        public final DrmConfiguration drmConfiguration;

        public PlaybackProperties(Uri uri, String mimeType, DrmConfiguration drmConfiguration,
                                  List<?> streamKeys, String customCacheKey, List<?> subtitles,
                                  Object adTagUri, Object tag, Object unused) {
            // Only uri and drmConfiguration are kept, whereas ExoPlayer's PlaybackProperties also
            // exposes mimeType, streamKeys, customCacheKey, subtitles, adTagUri and tag.
            this.uri = uri;
            this.drmConfiguration = drmConfiguration;
        }
    }
}
