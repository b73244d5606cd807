// Stand-in for ExoPlayer's MediaMetadata, written for this app; not the library's
// code.
package com.google.android.exoplayer2;

public final class MediaMetadata {

    public final String title;

    public MediaMetadata(String title, Object unused) {
        this.title = title;
    }
}
