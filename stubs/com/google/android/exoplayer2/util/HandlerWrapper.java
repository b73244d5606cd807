// Stand-in for ExoPlayer's HandlerWrapper, written for this app; not the library's code. It wraps
// the Handler of ExoPlayerImplInternal.
package com.google.android.exoplayer2.util;

import android.os.Handler;
import android.os.Message;

/**
 * This is a class here; in ExoPlayer, HandlerWrapper is an interface.
 */
public final class HandlerWrapper {

    private final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    public Message obtainMessage(int what, Object obj) {
        return handler.obtainMessage(what, obj);
    }

    public void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }
}
