// Stand-in for ExoPlayer's DefaultHttpDataSourceFactory, written for this app; not
// the library's code. Used only on the DRM path, which the stand-in player does not play.
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSourceFactory {

    /**
     * Both arguments are dropped; ExoPlayer's keeps them for HTTP requests.
     */
    public DefaultHttpDataSourceFactory(String userAgent, Object transferListener) {
    }
}
