// Stand-in for Play Core's Task under its short name, written for this app; not the library's
// code. The tasks of the update stand-in are complete when made, always with a result.
package c.e.b.e.a.h;

import java.util.concurrent.Executor;

public final class o<T> {

    private final T result;

    public o(T result) {
        this.result = result;
    }

    /** addOnSuccessListener: the listener gets the result through the executor. */
    public o<T> b(Executor executor, b_2<? super T> listener) {
        executor.execute(() -> listener.a(result));
        return this;
    }
}
