/*
 * Moves a SavedStateRegistry's state between that registry and a Bundle, and creates and owns the
 * registry. performRestore runs once while the owner's LifecycleRegistry is still INITIALIZED. It
 * adds a Recreator observer, copies the nested bundle stored under
 * "androidx.lifecycle.BundlableSavedStateRegistry.key" into mRestoredState, adds an
 * AllowingSavingStateObserver and marks the registry restored. performSave writes the restored
 * entries plus each provider's saveState() result back under that same key, so its output is what
 * the next performRestore reads.
 */
package androidx.savedstate;

import android.os.Bundle;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import java.util.Map;

/**
 * Restores and saves the state of a {@link SavedStateRegistry} on behalf of its owner.
 */
public final class SavedStateRegistryController {
    public final SavedStateRegistryOwner mOwner;
    public final SavedStateRegistry mRegistry;

    /**
     * Restores the registry from the given bundle.
     * Must be called while the owner's lifecycle is still INITIALIZED.
     */
    public void performRestore(Bundle savedState) {
        final Lifecycle lifecycle = mOwner.getLifecycle();
        LifecycleRegistry lifecycleRegistry = (LifecycleRegistry) lifecycle;
        // Restoring is allowed only while the owner's lifecycle is still INITIALIZED. The cast
        // needs the lifecycle to be a LifecycleRegistry.
        if (lifecycleRegistry.mState != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        lifecycle.addObserver(new Recreator(mOwner));
        SavedStateRegistry registry = this.mRegistry;
        if (registry.mRestored) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        // With a null bundle, b keeps its current value, and the registry is still marked as
        // restored below.
        if (savedState != null) {
            // getBundle returns null when the key is missing or holds no bundle, so mRestoredState
            // is then null and performSave starts from an empty bundle.
            registry.mRestoredState = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }
        lifecycle.addObserver(new AllowingSavingStateObserver(registry));
        // Set last, so a second call to this method throws above.
        registry.mRestored = true;
    }

    /**
     * Writes the restored state together with the state of every registered
     * {@link SavedStateRegistry.SavedStateProvider} into the given bundle.
     */
    public void performSave(Bundle saveBundle) {
        SavedStateRegistry registry = this.mRegistry;
        // A fresh bundle per call, so nothing from an earlier save reaches this one except through
        // mRestoredState.
        Bundle components = new Bundle();
        Bundle restoredState = registry.mRestoredState;
        // Restored entries are copied first, so keys that no provider claims survive another save.
        // A provider with the same key overwrites the restored entry.
        if (restoredState != null) {
            components.putAll(restoredState);
        }
        // iteratorWithAdditions also visits providers added to mComponents while the loop runs.
        SafeIterableMap.IteratorWithAdditions iterator = registry.mComponents.iteratorWithAdditions();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Example: restored keys a and b with providers for b and c save a from the restored
            // state and b and c from the providers.
            components.putBundle((String) entry.getKey(), ((SavedStateRegistry.SavedStateProvider) entry.getValue()).saveState());
        }
        // Everything is stored under one key, the same key that performRestore(Bundle) reads back.
        saveBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    }


    /**
     * @param owner {@link SavedStateRegistryOwner}.
     */
    public SavedStateRegistryController(final SavedStateRegistryOwner owner) {
        this.mOwner = owner;
        this.mRegistry = new SavedStateRegistry();
    }
}
