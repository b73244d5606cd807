// Stand-in for AndroidX Recreator (androidx.savedstate.Recreator), written for this app; not the
// library's code.
package androidx.savedstate;

import android.os.Bundle;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import b.q.e_2;
import b.q.g;
import b.q.i;
import b.z.c_2;

/**
 * On the owner's ON_CREATE, creates the classes registered with b.z.a_2.a(Class) before the state
 * was saved and calls their a(owner).
 */
public final class Recreator implements g {
    static final String COMPONENT_KEY = "androidx.savedstate.Restarter";
    static final String CLASSES_KEY = "classes_to_restore";

    private final c_2 owner;

    public Recreator(c_2 owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(i source, e_2.a_2 event) {
        if (event != e_2.a_2.ON_CREATE) {
            return;
        }
        // Takes this component's entry out of the restored state
        b.z.a_2 registry = owner.d();
        Bundle restored = registry.b;
        Bundle state = restored == null ? null : restored.getBundle(COMPONENT_KEY);
        if (restored != null) {
            restored.remove(COMPONENT_KEY);
            if (restored.isEmpty()) {
                registry.b = null;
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
        b.z.a_2.a_3 instance;
        try {
            Class<? extends b.z.a_2.a_3> clazz = Class.forName(className, false, Recreator.class.getClassLoader())
                    .asSubclass(b.z.a_2.a_3.class);
            Constructor<? extends b.z.a_2.a_3> constructor = clazz.getDeclaredConstructor();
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
        instance.a(owner);
    }

    /** Saves the names of the classes to recreate; registers itself with the registry. */
    public static final class a_2 implements b.z.a_2.b_2 {
        public final Set<String> a = new HashSet<>();

        public a_2(b.z.a_2 registry) {
            if (registry.a.putIfAbsent(COMPONENT_KEY, this) != null) {
                throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
            }
        }

        @Override
        public Bundle a() {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList(CLASSES_KEY, new ArrayList<>(a));
            return bundle;
        }
    }
}
