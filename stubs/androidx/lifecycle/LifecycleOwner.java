// Stand-in for androidx.lifecycle.LifecycleOwner, written for this app; not the library's code.
package androidx.lifecycle;

/** Has a lifecycle. */
public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
