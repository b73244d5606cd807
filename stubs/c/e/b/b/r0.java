// Stand-in for ExoPlayer's MediaItem (c.e.b.b.r0) and its nested property classes, written for
// this app; not the library's code. The stand-in player plays b.uri from its start to its end.
package c.e.b.b;

import android.net.Uri;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class r0 {

    public final String mediaId;
    /** Playback properties; null for an item that has no Uri. */
    public final d_2 b;

    public r0(String mediaId, b_2 clippingProperties, d_2 playbackProperties, s0 mediaMetadata,
              Object unused) {
        this.mediaId = mediaId;
        this.b = playbackProperties;
    }

    /** ClippingProperties; the stand-in always plays whole items, so none are kept. */
    public static final class b_2 {

        public b_2(long startPositionMs, long endPositionMs, boolean relativeToLiveWindow,
                   boolean relativeToDefaultPosition, boolean startsAtKeyFrame, Object unused) {
        }
    }

    /** DrmConfiguration: scheme uuid, licence uri, request headers and session options. */
    public static final class c_2 {
        public UUID a;
        public Uri b;
        public Map<String, String> c;
        public boolean d;
        public boolean e;
        public boolean f;
        public List<Integer> g;
        public byte[] h;
    }

    /** PlaybackProperties: the Uri to play and its DRM configuration (c_4). */
    public static final class d_2 {
        public final Uri uri;
        public final c_2 c_4;

        public d_2(Uri uri, String mimeType, c_2 drmConfiguration, List<?> streamKeys,
                   String customCacheKey, List<?> subtitles, Object adTagUri, Object tag,
                   Object unused) {
            this.uri = uri;
            this.c_4 = drmConfiguration;
        }
    }
}
