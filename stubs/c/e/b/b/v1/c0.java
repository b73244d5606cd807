// Stand-in for ExoPlayer's HttpMediaDrmCallback (c.e.b.b.v1.c0), written for this app; not the
// library's code. Only built on the DRM path, which the stand-in player does not play.
package c.e.b.b.v1;

import c.e.b.b.d2.u;

import java.util.HashMap;
import java.util.Map;

public final class c0 {

    /** Headers for key requests. */
    public final Map<String, String> d = new HashMap<>();

    public c0(String licenseUrl, boolean forceDefaultLicenseUrl, u dataSourceFactory) {
    }
}
