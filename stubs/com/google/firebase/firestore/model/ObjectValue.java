// Stand-in for Firestore's ObjectValue, written for this app; not the library's code. The field
// values of a document.
package com.google.firebase.firestore.model;

import java.util.Map;

public final class ObjectValue {

    private final Map<String, Object> fields;

    ObjectValue(Map<String, Object> fields) {
        this.fields = fields;
    }

    public Map<String, Object> getFieldsMap() {
        return fields;
    }
}
