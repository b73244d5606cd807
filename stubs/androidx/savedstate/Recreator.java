// Stand-in for AndroidX Recreator (androidx.savedstate.Recreator), written for this app; not the
// library's code.
package androidx.savedstate;

import android.os.Bundle;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * On the owner's ON_CREATE, creates the classes registered with
 * SavedStateRegistry.runOnNextRecreation(Class) before the state was saved and calls their
 * onRecreated(owner).
 */
public final class Recreator implements LifecycleEventObserver {
    static final String COMPONENT_KEY = "androidx.savedstate.Restarter";
    static final String CLASSES_KEY = "classes_to_restore";

    private final SavedStateRegistryOwner owner;

    public Recreator(SavedStateRegistryOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Other events are ignored here, whereas the library's Recreator throws an AssertionError
        // for them and, after ON_CREATE, removes itself from the lifecycle, which this stub never
        // does.
        if (event != Lifecycle.Event.ON_CREATE) {
            return;
        }
        // Takes this component's entry out of the restored state
        SavedStateRegistry registry = owner.getSavedStateRegistry();
        // This reads the bundle directly, whereas the library goes through
        // consumeRestoredStateForKey(), which throws if the registry has not restored its state
        // yet.
        Bundle restored = registry.mRestoredState;
        Bundle state = restored == null ? null : restored.getBundle(COMPONENT_KEY);
        if (restored != null) {
            restored.remove(COMPONENT_KEY);
            if (restored.isEmpty()) {
                registry.mRestoredState = null;
            }
        }
        if (state == null) {
            return;
        }
        ArrayList<String> classes = state.getStringArrayList(CLASSES_KEY);
        if (classes == null) {
            throw new IllegalStateException("Bundle with restored state for the component \"" + COMPONENT_KEY
                    + "\" must contain list of strings by the key \"" + CLASSES_KEY + "\"");
        }
        for (String className : classes) {
            reflectiveNew(className);
        }
    }

    private void reflectiveNew(String className) {
        SavedStateRegistry.AutoRecreated instance;
        try {
            Class<? extends SavedStateRegistry.AutoRecreated> clazz = Class.forName(className, false, Recreator.class.getClassLoader())
                    .asSubclass(SavedStateRegistry.AutoRecreated.class);
            Constructor<? extends SavedStateRegistry.AutoRecreated> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            instance = constructor.newInstance();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("Class " + className + " wasn't found", e);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException("Class " + className + " must have default constructor in order to be "
                    + "automatically recreated", e);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Failed to instantiate " + className, e);
        }
        instance.onRecreated(owner);
    }

    /** Saves the names of the classes to recreate; registers itself with the registry. */
    public static final class SavedStateProvider implements SavedStateRegistry.SavedStateProvider {
        public final Set<String> mClasses = new HashSet<>();

        public SavedStateProvider(SavedStateRegistry registry) {
            if (registry.mComponents.putIfAbsent(COMPONENT_KEY, this) != null) {
                throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
            }
        }

        @Override
        public Bundle saveState() {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList(CLASSES_KEY, new ArrayList<>(mClasses));
            return bundle;
        }
    }
}
