// Stand-in for Firestore's CollectionReference, written for this app; not the library's code.
// The named API; the collection references of the local store are c.e.d.u.b_2.
package com.google.firebase.firestore;

public abstract class CollectionReference {

    public abstract DocumentReference document(String id);
}
