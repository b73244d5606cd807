// Stand-in for Firestore's DocumentSnapshot, written for this app; not the library's code.
// A copy of a document of the local store taken when it was read.
package com.google.firebase.firestore;

import com.google.firebase.firestore.model.Document;

public final class DocumentSnapshot {

    /** The store read from. */
    public final FirebaseFirestore firestore;
    /** The document, null when it does not exist. */
    public final Document doc;

    DocumentSnapshot(FirebaseFirestore firestore, Document doc) {
        this.firestore = firestore;
        this.doc = doc;
    }

    public boolean exists() {
        return doc != null;
    }

    /** The field's value, or null when the field or the document is missing. */
    public Object get(String field, ServerTimestampBehavior behavior) {
        // The field name is looked up whole, where the library reads dots as nested paths.
        return doc == null ? null : doc.getData().getFieldsMap().get(field);
    }

    /** Timestamps are resolved when stored, so no behaviour changes what get returns. */
    public enum ServerTimestampBehavior {
        NONE
    }
}
