// Stand-in for Glide's DownsampleStrategy, written for this app; not the library's
// code. How far a picture may be subsampled while decoding.
package com.bumptech.glide.load.resource.bitmap;

public final class DownsampleStrategy {

    /** Keep at least the size of the picture fitted into the target. */
    public static final DownsampleStrategy FIT_CENTER = new DownsampleStrategy(false);
    /** Keep the target covered. */
    public static final DownsampleStrategy CENTER_OUTSIDE = new DownsampleStrategy(true);

    /**
     * Just a cover flag, where Glide's strategies also give an exact scale factor.
     */
    public final boolean cover;

    private DownsampleStrategy(boolean cover) {
        this.cover = cover;
    }
}
