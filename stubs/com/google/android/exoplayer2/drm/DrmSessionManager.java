// Stand-in for ExoPlayer's DrmSessionManager, written for this app; not the
// library's code.
package com.google.android.exoplayer2.drm;

public interface DrmSessionManager {

    /** The manager for content without DRM. */
    DrmSessionManager DUMMY = new DrmSessionManager() {
    };
}
