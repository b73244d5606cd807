// Stand-in for ExoPlayer's DefaultDataSourceFactory (c.e.b.b.d2.s), written for this app; not the
// library's code. The stand-in player reads media through android.media.MediaPlayer, so the
// factory only has to exist for the media source it is handed to.
package c.e.b.b.d2;

import android.content.Context;

public final class s {

    public s(Context context, String userAgent) {
    }
}
