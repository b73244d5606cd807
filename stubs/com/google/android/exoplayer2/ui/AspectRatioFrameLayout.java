// Stand-in for ExoPlayer's AspectRatioFrameLayout, written for this app; not the library's code.
// Only its resize modes, which PlayerView.setResizeMode takes.
package com.google.android.exoplayer2.ui;

public final class AspectRatioFrameLayout {

    /** The whole video shows, with bars around it. */
    public static final int RESIZE_MODE_FIT = 0;
    /** The video is stretched to the view. */
    public static final int RESIZE_MODE_FILL = 3;
    /** The video covers the view and is cropped. */
    public static final int RESIZE_MODE_ZOOM = 4;

    /**
     * This class is not a view and cannot be made, unlike ExoPlayer's FrameLayout.
     */
    private AspectRatioFrameLayout() {
    }
}
