// Stand-in for androidx.lifecycle.LifecycleRegistry, written for this app; not the library's code.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A lifecycle moved by handleLifecycleEvent(); mState is the current state. Observers are brought
 * to that state one event at a time, in the order they were added.
 */
public class LifecycleRegistry extends Lifecycle {
    /**
     * Public here, whereas the library keeps the state private and exposes it through
     * getCurrentState().
     */
    public Lifecycle.State mState = Lifecycle.State.INITIALIZED;
    /**
     * Held strongly here, whereas the library's registry holds its owner through a WeakReference.
     */
    private final LifecycleOwner owner;
    // State each observer has been told about
    private final Map<LifecycleObserver, Lifecycle.State> observers = new LinkedHashMap<>();

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (!observers.containsKey(observer)) {
            observers.put(observer, mState == Lifecycle.State.DESTROYED ? Lifecycle.State.DESTROYED : Lifecycle.State.INITIALIZED);
            sync();
        }
    }

    /** Moves to the state after the event and tells every observer. */
    public void handleLifecycleEvent(Lifecycle.Event event) {
        mState = event.getTargetState();
        sync();
    }

    private void sync() {
        for (LifecycleObserver observer : new ArrayList<>(observers.keySet())) {
            Lifecycle.State state = observers.get(observer);
            while (state != mState && state == observers.get(observer)) {
                Lifecycle.Event event = state.compareTo(mState) < 0 ? upFrom(state) : downFrom(state);
                state = event == null ? mState : event.getTargetState();
                observers.put(observer, state);
                // Only a LifecycleEventObserver is told of events here, whereas the library also
                // delivers them to DefaultLifecycleObserver and annotated observers.
                if (event != null && observer instanceof LifecycleEventObserver) {
                    ((LifecycleEventObserver) observer).onStateChanged(owner, event);
                }
            }
        }
    }

    private static Lifecycle.Event upFrom(Lifecycle.State state) {
        switch (state) {
            case CREATED:
                return Lifecycle.Event.ON_START;
            case STARTED:
                return Lifecycle.Event.ON_RESUME;
            default:
                return Lifecycle.Event.ON_CREATE;
        }
    }

    // null: from INITIALIZED the lifecycle ends without events
    private static Lifecycle.Event downFrom(Lifecycle.State state) {
        switch (state) {
            case RESUMED:
                return Lifecycle.Event.ON_PAUSE;
            case STARTED:
                return Lifecycle.Event.ON_STOP;
            case CREATED:
                return Lifecycle.Event.ON_DESTROY;
            default:
                return null;
        }
    }
}
