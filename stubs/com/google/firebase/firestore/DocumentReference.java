// Stand-in for Firestore's DocumentReference, written for this app; not the library's code.
// The named API; the document references of the local store are c.e.d.u.f_2.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.Map;

public abstract class DocumentReference {

    public abstract Task<DocumentSnapshot> get();

    /** Replaces the document with the fields of a Map. */
    public abstract Task<Void> set(Object data);

    /** Changes the given fields; fails when the document does not exist. */
    public abstract Task<Void> update(Map<String, Object> data);
}
