// Stand-in for androidx.lifecycle.Lifecycle, written for this app; not the library's code.
package androidx.lifecycle;

/** A lifecycle that moves through the states of State by the events of Event. */
public abstract class Lifecycle {
    /** Adds an observer; it first receives the events up to the current state. */
    public abstract void addObserver(LifecycleObserver observer);

    public enum Event {
        /**
         * The library's Event also has ON_ANY, which this stub lacks.
         */
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY;

        /** The state the lifecycle is in after this event. */
        public State getTargetState() {
            switch (this) {
                case ON_CREATE:
                case ON_STOP:
                    return State.CREATED;
                case ON_START:
                case ON_PAUSE:
                    return State.STARTED;
                case ON_RESUME:
                    return State.RESUMED;
                default:
                    return State.DESTROYED;
            }
        }
    }

    /** Lifecycle state, in order. */
    public enum State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
    }
}
