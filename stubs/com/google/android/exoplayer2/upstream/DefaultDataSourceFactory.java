// Stand-in for ExoPlayer's DefaultDataSourceFactory, written for this app; not the
// library's code. The stand-in player reads media through android.media.MediaPlayer, so the
// factory only has to exist for the media source it is handed to.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory {

    /**
     * Both arguments are ignored and no data sources are made, unlike ExoPlayer's.
     */
    public DefaultDataSourceFactory(Context context, String userAgent) {
    }
}
