// Stand-in for Firestore's DocumentReference under its short name, written for this app; not the
// library's code; keeps data on the device (in FirebaseFirestore's local store). Each call returns
// a task that reads or writes the document on the main thread.
package c.e.d.u;

import c.e.b.c.j.h;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

public final class f_2 extends DocumentReference {

    private final FirebaseFirestore firestore;
    /** "collection/document". */
    private final String path;

    public f_2(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    /** get: a snapshot (c.e.d.u.g) of the document, which may not exist. */
    public h<DocumentSnapshot> a() {
        return h.call(() -> {
            Map<String, Object> fields = firestore.readDocument(path);
            return new g(firestore, fields == null ? null : new c.e.d.u.e0.d_2(fields));
        });
    }

    /** set: replaces the document with the fields of a Map. */
    @SuppressWarnings("unchecked")
    public h<Void> b(Object data) {
        Map<String, Object> fields = new HashMap<>((Map<String, Object>) data);
        return h.call(() -> {
            firestore.writeDocument(path, fields);
            return null;
        });
    }

    /** update: changes the given fields; fails when the document does not exist. */
    public h<Void> c(Map<String, Object> data) {
        Map<String, Object> changes = new HashMap<>(data);
        return h.call(() -> {
            Map<String, Object> fields = firestore.readDocument(path);
            if (fields == null) throw new Exception("No document to update: " + path);
            fields.putAll(changes);
            firestore.writeDocument(path, fields);
            return null;
        });
    }

    @Override
    public h<DocumentSnapshot> get() {
        return a();
    }

    @Override
    public h<Void> set(Object data) {
        return b(data);
    }

    @Override
    public h<Void> update(Map<String, Object> data) {
        return c(data);
    }
}
