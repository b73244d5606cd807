// Stand-in for androidx.lifecycle.LifecycleObserver, written for this app; not the library's code.
package androidx.lifecycle;

/** Marks an object that can observe a lifecycle (see LifecycleEventObserver). */
public interface LifecycleObserver {
}
