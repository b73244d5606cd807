// Stand-in for ExoPlayer's SimpleExoPlayer (c.e.b.b.m1) and its Builder (m1.b_2), written for
// this app; not the library's code. It checks the calling thread and hands every call to its
// ExoPlayerImpl (c_4), which plays through android.media.MediaPlayer (see k0 and m0).
package c.e.b.b;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

public final class m1 implements d1 {

    private static final String TAG = "SimpleExoPlayer";

    /** The analytics collector; the stand-in collects nothing, so it is a plain marker. */
    public final Object l = new Object();
    public final k0 c_4;

    public m1(b_2 builder) {
        c_4 = new k0(builder.context);
    }

    /** verifyApplicationThread: the player belongs to the main thread. */
    public void s() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.w(TAG, "Player is accessed on the wrong thread", new IllegalStateException());
        }
    }

    @Override
    public void J0(a_2 listener) {
        c_4.J0(listener);
    }

    @Override
    public void removeListener(a_2 listener) {
        c_4.removeListener(listener);
    }

    @Override
    public void G() {
        s();
        c_4.G();
    }

    @Override
    public void p() {
        s();
        c_4.p();
    }

    @Override
    public void v0(boolean playWhenReady) {
        s();
        c_4.v0(playWhenReady);
    }

    @Override
    public boolean E0() {
        s();
        return c_4.E0();
    }

    @Override
    public void b(long positionMs) {
        s();
        c_4.b(positionMs);
    }

    @Override
    public long V0() {
        s();
        return c_4.V0();
    }

    @Override
    public void setVideoSurface(Surface surface) {
        s();
        c_4.setVideoSurface(surface);
    }

    /** SimpleExoPlayer.Builder; o = the player has been built. */
    public static final class b_2 {
        final Context context;
        public boolean o;

        public b_2(Context context) {
            this.context = context;
        }
    }
}
