// Stand-in for Play services' Preconditions, written for this app; not the library's code.
package com.google.android.gms.common.internal;

public final class Preconditions {

    private Preconditions() {
    }

    /** The string itself, or IllegalArgumentException when null or empty. */
    public static String checkNotEmpty(String string) {
        if (string == null || string.isEmpty()) throw new IllegalArgumentException("The string is null or empty");
        return string;
    }
}
