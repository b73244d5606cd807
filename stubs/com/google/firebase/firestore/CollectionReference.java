// Stand-in for Firestore's CollectionReference, written for this app; not the library's code;
// keeps data on the device (in FirebaseFirestore's local store).
package com.google.firebase.firestore;

public final class CollectionReference {

    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public DocumentReference document(String id) {
        // Unlike the library, the id is not checked.
        return new DocumentReference(firestore, path + "/" + id);
    }
}
