// Stand-in for ExoPlayer's FrameworkMediaDrm, written for this app; not the
// library's code. Only its default provider is reached, on the DRM path, which the stand-in
// player does not play.
package com.google.android.exoplayer2.drm;

public final class FrameworkMediaDrm {

    /** The default provider. */
    public static final FrameworkMediaDrm DEFAULT_PROVIDER = new FrameworkMediaDrm();

    private FrameworkMediaDrm() {
    }
}
