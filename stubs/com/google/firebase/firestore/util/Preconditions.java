// Stand-in for Firestore's Preconditions, written for this app; not the library's code.
package com.google.firebase.firestore.util;

public final class Preconditions {

    private Preconditions() {
    }

    /** Returns reference; throws NullPointerException with message when it is null. */
    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
