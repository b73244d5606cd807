// Stand-in for Firestore's FieldValue, written for this app; not the library's code.
// serverTimestamp() is a sentinel; the store writes the time of the write in its place.
package com.google.firebase.firestore;

public final class FieldValue {

    private static final FieldValue SERVER_TIMESTAMP = new FieldValue();

    private FieldValue() {
    }

    public static FieldValue serverTimestamp() {
        return SERVER_TIMESTAMP;
    }
}
