// Stand-in for AndroidX Lifecycle (b.q.e_2), written for this app; not the library's code.
package b.q;

/** A lifecycle that moves through the states of b_2 by the events of a_2. */
public abstract class e_2 {
    /** Adds an observer; it first receives the events up to the current state (addObserver). */
    public abstract void a(h observer);

    /** Lifecycle event. */
    public enum a_2 {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY;

        /** The state the lifecycle is in after this event. */
        public b_2 getTargetState() {
            switch (this) {
                case ON_CREATE:
                case ON_STOP:
                    return b_2.CREATED;
                case ON_START:
                case ON_PAUSE:
                    return b_2.STARTED;
                case ON_RESUME:
                    return b_2.RESUMED;
                default:
                    return b_2.DESTROYED;
            }
        }
    }

    /** Lifecycle state, in order. */
    public enum b_2 {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
    }
}
