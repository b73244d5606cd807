// Stand-in for the lifecycle observer that AndroidX SavedStateRegistry adds when its state is
// restored, written for this app; not the library's code.
package androidx.savedstate;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/** Allows registering classes for recreation while the owner is started (registry field e). */
public final class AllowingSavingStateObserver implements LifecycleEventObserver {
    private final SavedStateRegistry registry;

    public AllowingSavingStateObserver(SavedStateRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            registry.mAllowingSavingState = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            registry.mAllowingSavingState = false;
        }
    }
}
