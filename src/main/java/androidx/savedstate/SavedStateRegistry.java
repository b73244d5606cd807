/*
 * Holds a lifecycle owner's saved-state data in public mutable fields: string-keyed providers in
 * mComponents, the bundle restored for the owner in mRestoredState with the mRestored flag, and
 * the class names gathered for recreation. SavedStateRegistryController sets mRestoredState and
 * mRestored in performRestore and reads mComponents and mRestoredState in performSave.
 * runOnNextRecreation adds a class name to mRecreatorProvider.mClasses only while
 * mAllowingSavingState is true and only when the class declares a no-argument constructor.
 */
package androidx.savedstate;

import android.os.Bundle;

import androidx.arch.core.internal.SafeIterableMap;

/**
 * Keeps the saved state providers by key and the state restored for their owner.
 */
public final class SavedStateRegistry {
    // Saved state providers by key
    public SafeIterableMap<String, SavedStateProvider> mComponents = new SafeIterableMap<>();
    // Created on the first call of runOnNextRecreation(Class); collects the names of the classes to recreate
    public Recreator.SavedStateProvider mRecreatorProvider;
    // State restored from the saved bundle
    public Bundle mRestoredState;
    // Whether the state has already been restored
    public boolean mRestored;
    // Whether classes may still be registered for recreation
    public boolean mAllowingSavingState = true;

    /**
     * Registers a class to be recreated after the owner is restored.
     * <p>
     * The class must have a default constructor.
     *
     * @param clazz class to be recreated
     */
    public void runOnNextRecreation(final Class<? extends AutoRecreated> clazz) {
        // Once mAllowingSavingState is false, registration is refused before mRecreatorProvider is
        // created, so a rejected call leaves the recreate list unchanged.
        if (!mAllowingSavingState) {
            // The flag check runs before the constructor check, so once saving is closed even a
            // class without a default constructor gets IllegalStateException rather than
            // IllegalArgumentException.
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
        // The recreate list is created on first use and then shared by every later call.
        if (mRecreatorProvider == null) {
            // The provider is created before the constructor check, so a call that then fails with
            // IllegalArgumentException still leaves it in place, with no class added.
            mRecreatorProvider = new Recreator.SavedStateProvider(this);
        }
        // Validate the object to recreate
        try {
            // This only checks that a no-argument constructor is declared; nothing is created
            // here. Any visibility passes this check.
            clazz.getDeclaredConstructor();
        } catch (NoSuchMethodException e) {
            // The NoSuchMethodException is kept as the cause.
            throw new IllegalArgumentException("Class".concat(clazz.getSimpleName()).concat(" must have "
            )
                    .concat("default constructor in order to be automatically recreated"), e);
        }
        // Add the class to the recreate list
        mRecreatorProvider.mClasses.add(clazz.getName());
    }

    /**
     * A class that can be registered via {@link #runOnNextRecreation(Class)}; it needs a default constructor.
     */
    public interface AutoRecreated {
        /**
         * @param owner owner of the registry
         */
        void onRecreated(SavedStateRegistryOwner owner);
    }


    /**
     * Supplies the state to be saved under its key.
     */
    public interface SavedStateProvider {
        /**
         * @return State.
         */
        Bundle saveState();
    }
}
