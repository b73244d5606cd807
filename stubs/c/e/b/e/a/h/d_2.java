// Stand-in for Play Core's TaskExecutors under its short name, written for this app; not the
// library's code. a runs commands on the main thread.
package c.e.b.e.a.h;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class d_2 {

    /** MAIN_THREAD. */
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);

    private d_2() {
    }
}
