// Stand-in for the lifecycle observer of AndroidX SavedStateRegistry
// (androidx.savedstate.SavedStateRegistry$1), written for this app; not the library's code.
package androidx.savedstate;

import b.q.e_2;
import b.q.g;
import b.q.i;
import b.z.a_2;

/** Allows registering classes for recreation while the owner is started (registry field e). */
public final class SavedStateRegistry$1 implements g {
    private final a_2 registry;

    public SavedStateRegistry$1(a_2 registry) {
        this.registry = registry;
    }

    @Override
    public void onStateChanged(i source, e_2.a_2 event) {
        if (event == e_2.a_2.ON_START) {
            registry.e = true;
        } else if (event == e_2.a_2.ON_STOP) {
            registry.e = false;
        }
    }
}
