// Stand-in for Play services' OnCompleteListener, written for this app; not the library's code.
// Called on the main thread once the task it was added to has completed.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {

    void onComplete(Task<T> task);
}
