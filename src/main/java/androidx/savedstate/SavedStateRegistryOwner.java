package androidx.savedstate;

import androidx.lifecycle.LifecycleOwner;

/**
 * An owner that has a {@link SavedStateRegistry} attached to it.
 */
public interface SavedStateRegistryOwner extends LifecycleOwner {
    /**
     * Retrieves the instance of {@code SavedStateRegistry} attached to this owner.
     *
     * @return {@code SavedStateRegistry} attached to this owner.
     */
    SavedStateRegistry getSavedStateRegistry();
}
