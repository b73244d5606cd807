/*
 * Checks that the state a registered provider gives survives a save into a Bundle and a restore
 * into a new owner. It also checks that a class registered for recreation is built at ON_CREATE
 * and receives its owner.
 */
package androidx.savedstate;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class SavedStateRegistryTest {

    /**
     * Minimal owner: a lifecycle plus a controller whose registry the test drives directly.
     */
    static class Owner implements SavedStateRegistryOwner {
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
        final SavedStateRegistryController controller = new SavedStateRegistryController(this);

        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }

        @Override
        public SavedStateRegistry getSavedStateRegistry() {
            return controller.mRegistry;
        }
    }

    /**
     * The registry builds this class, not the test, so the owner it receives is kept in a static
     * field for the assertion.
     */
    public static class Recreated implements SavedStateRegistry.AutoRecreated {
        static SavedStateRegistryOwner owner;

        @Override
        public void onRecreated(SavedStateRegistryOwner owner) {
            Recreated.owner = owner;
        }
    }

    @Test
    public void stateOfTheProvidersIsSavedAndRestored() {
        Owner first = new Owner();
        // A fresh owner restores with null before saving, as if nothing had been saved before.
        first.controller.performRestore(null);
        Bundle state = new Bundle();
        state.putString("song", "Alpha");
        // Registered under the key player, so performSave puts the provider's bundle under that
        // key.
        first.getSavedStateRegistry().mComponents.putIfAbsent("player", () -> state);
        first.getSavedStateRegistry().runOnNextRecreation(Recreated.class);
        Bundle saved = new Bundle();
        first.controller.performSave(saved);

        Owner second = new Owner();
        second.controller.performRestore(saved);
        assertEquals("Alpha", second.getSavedStateRegistry().mRestoredState.getBundle("player").getString("song"));
        // ON_CREATE is what makes the registry build Recreated.
        second.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        assertSame(second, Recreated.owner);
        // A registry restores only once.
        assertThrows(IllegalStateException.class, () -> second.controller.performRestore(saved));
    }
}
