// Stand-in for ExoPlayer's HttpMediaDrmCallback , written for this app; not the
// library's code. Only built on the DRM path, which the stand-in player does not play.
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import java.util.HashMap;
import java.util.Map;

public final class HttpMediaDrmCallback {

    /** Headers for key requests. */
    public final Map<String, String> keyRequestProperties = new HashMap<>();

    /**
     * Every argument is ignored here, unlike ExoPlayer, which keeps them for license requests.
     */
    public HttpMediaDrmCallback(String licenseUrl, boolean forceDefaultLicenseUrl,
                                DefaultHttpDataSourceFactory dataSourceFactory) {
    }
}
