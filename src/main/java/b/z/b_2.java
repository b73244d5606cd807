package b.z;

import android.os.Bundle;

import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry$1;

import b.q.e_2;
import b.q.j;

import java.util.Map;

/**
 * Restores and saves the state of an {@link a_2} on behalf of its owner.
 */
public final class b_2 {
    public final c_2 a;
    public final a_2 b_4;

    /**
     * Restores the registry from the given bundle.
     * Must be called while the owner's lifecycle is still INITIALIZED.
     */
    public void a(Bundle savedState) {
        final e_2 lifecycle = a.a();
        j lifecycleRegistry = (j) lifecycle;
        // Restoring is allowed only while the owner's lifecycle is still INITIALIZED. The cast
        // needs the lifecycle to be a j.
        if (lifecycleRegistry.b_4 != e_2.b_2.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        lifecycle.a(new Recreator(a));
        a_2 registry = this.b_4;
        if (registry.c_4) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        // With a null bundle, b keeps its current value, and the registry is still marked as
        // restored below.
        if (savedState != null) {
            registry.b = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }
        lifecycle.a(new SavedStateRegistry$1(registry));
        // Set last, so a second call to this method throws above.
        registry.c_4 = true;
    }

    /**
     * Writes the restored state together with the state of every registered
     * {@link a_2.b_2} into the given bundle.
     */
    public void b(Bundle saveBundle) {
        a_2 registry = this.b_4;
        Bundle components = new Bundle();
        Bundle restoredState = registry.b;
        // Restored entries are copied first, so keys that no provider claims survive another save.
        // A provider with the same key overwrites the restored entry.
        if (restoredState != null) {
            components.putAll(restoredState);
        }
        b.c.a.b.b_2.d_2 iterator = registry.a.h();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            components.putBundle((String) entry.getKey(), ((a_2.b_2) entry.getValue()).a());
        }
        // Everything is stored under one key, the same key that a(Bundle) reads back.
        saveBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    }


    /**
     * @param owner {@link c_2}.
     */
    public b_2(final c_2 owner) {
        this.a = owner;
        this.b_4 = new a_2();
    }
}
