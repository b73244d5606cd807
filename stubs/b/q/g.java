// Stand-in for AndroidX LifecycleEventObserver (b.q.g), written for this app; not the library's
// code.
package b.q;

/** Lifecycle observer told about every lifecycle event. */
public interface g extends h {
    void onStateChanged(i source, e_2.a_2 event);
}
