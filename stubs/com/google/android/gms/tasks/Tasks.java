// Stand-in for Play services' Tasks, written for this app; not the library's code.
package com.google.android.gms.tasks;

import java.util.concurrent.Callable;

public final class Tasks {

    private Tasks() {
    }

    /** Posts work to the main thread; the task completes when it has run. */
    public static <T> Task<T> call(Callable<T> work) {
        Task<T> task = new Task<>();
        Task.post(() -> {
            T result = null;
            Exception exception = null;
            try {
                result = work.call();
            } catch (Exception e) {
                exception = e;
            }
            task.complete(result, exception);
        });
        return task;
    }
}
