// Stand-in for Firestore's model Document, written for this app; not the library's code. Holds the
// fields of one stored document.
package com.google.firebase.firestore.model;

import java.util.Map;

public final class Document {

    private final ObjectValue data;

    public Document(Map<String, Object> fields) {
        data = new ObjectValue(fields);
    }

    public ObjectValue getData() {
        return data;
    }
}
