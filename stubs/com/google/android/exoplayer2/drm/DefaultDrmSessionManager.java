// Stand-in for ExoPlayer's DefaultDrmSessionManager , written for this app; not the
// library's code. Only built on the DRM path, which the stand-in player does not play; it keeps
// the fields that path reads and writes.
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public final class DefaultDrmSessionManager implements DrmSessionManager {

    public static final int MODE_PLAYBACK = 0;
    public static final long DEFAULT_SESSION_KEEPALIVE_MS = 5 * 60 * 1000;

    /** Open sessions. */
    public final List<Object> sessions = new ArrayList<>();
    /** Mode (MODE_PLAYBACK). */
    public int mode;
    /** Offline licence key set id. */
    public byte[] offlineLicenseKeySetId;

    /**
     * Every argument is ignored, whereas ExoPlayer's manager stores the scheme, provider, callback
     * and session options it is given.
     */
    public DefaultDrmSessionManager(UUID uuid, FrameworkMediaDrm mediaDrmProvider,
                                    HttpMediaDrmCallback callback,
                                    HashMap<String, String> keyRequestParameters,
                                    boolean multiSession,
                                    int[] useDrmSessionsForClearContentTrackTypes,
                                    boolean playClearSamplesWithoutKeys,
                                    DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy,
                                    long sessionKeepaliveMs, Object unused) {
    }
}
