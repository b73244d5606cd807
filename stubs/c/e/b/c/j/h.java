// Stand-in for Play services' Task under its short name, written for this app; not the library's
// code. The one task class of the stand-ins: made by call(work), which runs the work on the main
// thread and then completes with its result or its exception. Listeners added before completion
// are called when it completes; listeners added later are posted to the main thread at once.
package c.e.b.c.j;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class h<T> extends Task<T> {

    private final List<Runnable> listeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    /** Posts work to the main thread; the task completes when it has run. */
    public static <T> h<T> call(Callable<T> work) {
        h<T> task = new h<>();
        post(() -> {
            try {
                task.result = work.call();
            } catch (Exception e) {
                task.exception = e;
            }
            task.complete = true;
            for (Runnable listener : task.listeners) listener.run();
            task.listeners.clear();
        });
        return task;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private h<T> addListener(Runnable listener) {
        if (complete) post(listener);
        else listeners.add(listener);
        return this;
    }

    /** addOnCompleteListener. */
    public h<T> b(d_2<T> listener) {
        return addListener(() -> listener.a(this));
    }

    /** addOnCompleteListener, for the named listener. */
    public h<T> b(OnCompleteListener<T> listener) {
        return addListener(() -> listener.onComplete(this));
    }

    @Override
    public Task<T> addOnCompleteListener(d_2<T> listener) {
        return b(listener);
    }

    /** isSuccessful. */
    public boolean l() {
        return complete && exception == null;
    }

    @Override
    public boolean isSuccessful() {
        return l();
    }

    /** getException. */
    public Exception h() {
        return exception;
    }

    @Override
    public Exception getException() {
        return h();
    }

    /** getResult. */
    public T i() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    @Override
    public T getResult() {
        return i();
    }
}
