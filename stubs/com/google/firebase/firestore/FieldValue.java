// Stand-in for Firestore's FieldValue, written for this app; not the library's code.
// serverTimestamp() is the sentinel c.e.d.u.k.a; the store writes the time of the write in its
// place.
package com.google.firebase.firestore;

public abstract class FieldValue {

    public static FieldValue serverTimestamp() {
        return c.e.d.u.k.a;
    }
}
