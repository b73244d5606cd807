// Stand-in for Play Core's OnSuccessListener, written for this app; not the library's code.
package com.google.android.play.core.tasks;

public interface OnSuccessListener<T> {

    void onSuccess(T result);
}
