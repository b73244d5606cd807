// Stand-in for ExoPlayer's ExoPlayerLibraryInfo, written for this app; not the
// library's code.
package com.google.android.exoplayer2;

public final class ExoPlayerLibraryInfo {

    /** The library name and the version the app was built with, as a user agent part. */
    public static final String VERSION_SLASHY = "ExoPlayerLib/2.12.3";
    /** The default user agent. */
    public static final String DEFAULT_USER_AGENT = VERSION_SLASHY;

    private ExoPlayerLibraryInfo() {
    }
}
