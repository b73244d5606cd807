// Stand-in for androidx.lifecycle.LifecycleEventObserver, written for this app; not the library's
// code.
package androidx.lifecycle;

/** Lifecycle observer told about every lifecycle event. */
public interface LifecycleEventObserver extends LifecycleObserver {
    void onStateChanged(LifecycleOwner source, Lifecycle.Event event);
}
