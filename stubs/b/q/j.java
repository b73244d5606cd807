// Stand-in for AndroidX LifecycleRegistry (b.q.j), written for this app; not the library's code.
package b.q;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A lifecycle moved by handleLifecycleEvent(); b_4 is the current state. Observers are brought
 * to that state one event at a time, in the order they were added.
 */
public class j extends e_2 {
    public e_2.b_2 b_4 = e_2.b_2.INITIALIZED;
    private final i owner;
    // State each observer has been told about
    private final Map<h, e_2.b_2> observers = new LinkedHashMap<>();

    public j(i owner) {
        this.owner = owner;
    }

    @Override
    public void a(h observer) {
        if (!observers.containsKey(observer)) {
            observers.put(observer, b_4 == e_2.b_2.DESTROYED ? e_2.b_2.DESTROYED : e_2.b_2.INITIALIZED);
            sync();
        }
    }

    /** Moves to the state after the event and tells every observer. */
    public void handleLifecycleEvent(e_2.a_2 event) {
        b_4 = event.getTargetState();
        sync();
    }

    private void sync() {
        for (h observer : new ArrayList<>(observers.keySet())) {
            e_2.b_2 state = observers.get(observer);
            while (state != b_4 && state == observers.get(observer)) {
                e_2.a_2 event = state.compareTo(b_4) < 0 ? upFrom(state) : downFrom(state);
                state = event == null ? b_4 : event.getTargetState();
                observers.put(observer, state);
                if (event != null && observer instanceof g) {
                    ((g) observer).onStateChanged(owner, event);
                }
            }
        }
    }

    private static e_2.a_2 upFrom(e_2.b_2 state) {
        switch (state) {
            case CREATED:
                return e_2.a_2.ON_START;
            case STARTED:
                return e_2.a_2.ON_RESUME;
            default:
                return e_2.a_2.ON_CREATE;
        }
    }

    // null: from INITIALIZED the lifecycle ends without events
    private static e_2.a_2 downFrom(e_2.b_2 state) {
        switch (state) {
            case RESUMED:
                return e_2.a_2.ON_PAUSE;
            case STARTED:
                return e_2.a_2.ON_STOP;
            case CREATED:
                return e_2.a_2.ON_DESTROY;
            default:
                return null;
        }
    }
}
