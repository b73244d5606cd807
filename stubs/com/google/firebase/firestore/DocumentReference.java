// Stand-in for Firestore's DocumentReference, written for this app; not the library's code; keeps
// data on the device (in FirebaseFirestore's local store). Each call returns a task that reads or
// writes the document on the main thread.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.model.Document;

import java.util.HashMap;
import java.util.Map;

public final class DocumentReference {

    private final FirebaseFirestore firestore;
    /** "collection/document". */
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    /** A snapshot of the document, which may not exist. */
    public Task<DocumentSnapshot> get() {
        return Tasks.call(() -> {
            Map<String, Object> fields = firestore.readDocument(path);
            return new DocumentSnapshot(firestore, fields == null ? null : new Document(fields));
        });
    }

    /** Replaces the document with the fields of a Map. */
    @SuppressWarnings("unchecked")
    public Task<Void> set(Object data) {
        // Only a Map works here; the library also takes plain objects, which this cast rejects.
        Map<String, Object> fields = new HashMap<>((Map<String, Object>) data);
        return Tasks.call(() -> {
            firestore.writeDocument(path, fields);
            return null;
        });
    }

    /** Changes the given fields; fails when the document does not exist. */
    public Task<Void> update(Map<String, Object> data) {
        Map<String, Object> changes = new HashMap<>(data);
        return Tasks.call(() -> {
            Map<String, Object> fields = firestore.readDocument(path);
            if (fields == null) throw new Exception("No document to update: " + path);
            // Keys are taken whole, where the library reads dots as nested paths.
            fields.putAll(changes);
            firestore.writeDocument(path, fields);
            return null;
        });
    }
}
