// Stand-in for Play Core's Task, written for this app; not the library's code. The tasks of the
// update stand-in are complete when made, always with a result.
package com.google.android.play.core.tasks;

import java.util.concurrent.Executor;

public final class Task<T> {

    private final T result;

    public Task(T result) {
        this.result = result;
    }

    /** The listener gets the result through the executor. */
    public Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener) {
        // Called at once: this task never fails or waits.
        executor.execute(() -> listener.onSuccess(result));
        return this;
    }
}
