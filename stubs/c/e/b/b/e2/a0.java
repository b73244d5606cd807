// Stand-in for ExoPlayer's Util (c.e.b.b.e2.a0), written for this app; not the library's code.
package c.e.b.b.e2;

import android.os.Build;

public final class a0 {

    /** The SDK level of the device. */
    public static final int a = Build.VERSION.SDK_INT;

    private a0() {
    }
}
