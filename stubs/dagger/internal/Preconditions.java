// Stand-in for Dagger's Preconditions, written for this app; not the library's code. Used by the
// Play Core update component's builder (MainActivity).
package dagger.internal;

public final class Preconditions {

    private Preconditions() {
    }

    /** A required builder input: throws IllegalStateException naming the class when it is null. */
    public static <T> void checkBuilderRequirement(T requirement, Class<T> type) {
        if (requirement == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }
}
