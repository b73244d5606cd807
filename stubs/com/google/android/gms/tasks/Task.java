// Stand-in for Play services' Task, written for this app; not the library's code. The one task
// class of the stand-ins: made by Tasks.call(work), which runs the work on the main thread and then
// completes with its result or its exception. Listeners added before completion are called when it
// completes; listeners added later are posted to the main thread at once.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Only completion listeners are offered, with no isComplete, isCanceled or success and failure
 * listeners, unlike the library's abstract Task.
 */
public final class Task<T> {

    private final List<Runnable> listeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    Task() {
    }

    /** Completes the task with the result or the exception and calls the waiting listeners. */
    void complete(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
        complete = true;
        for (Runnable listener : listeners) listener.run();
        listeners.clear();
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        Runnable call = () -> listener.onComplete(this);
        if (complete) post(call);
        else listeners.add(call);
        return this;
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    /** The failure, or null while running or after success. */
    public Exception getException() {
        return exception;
    }

    /** The result; throws while the task runs or when it failed. */
    public T getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        // This is a plain RuntimeException; Play services throws RuntimeExecutionException, which
        // wraps the cause.
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }
}
