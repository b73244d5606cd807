// Stand-in for AndroidX LifecycleOwner (b.q.i), written for this app; not the library's code.
package b.q;

/** Has a lifecycle. */
public interface i {
    /** The owner's lifecycle. */
    e_2 a();
}
