// Stand-in for AndroidX LifecycleObserver (b.q.h), written for this app; not the library's code.
package b.q;

/** Marks an object that can observe a lifecycle (see g). */
public interface h {
}
