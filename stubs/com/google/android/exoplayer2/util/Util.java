// Stand-in for ExoPlayer's Util, written for this app; not the library's code.
package com.google.android.exoplayer2.util;

import android.os.Build;

public final class Util {

    /** The SDK level of the device. */
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {
    }
}
