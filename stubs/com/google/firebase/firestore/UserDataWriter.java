// Stand-in for Firestore's UserDataWriter, written for this app; not the library's code. The local
// store keeps plain Java values (timestamps as java.util.Date), so converting a document's fields
// is copying them.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public final class UserDataWriter {

    /**
     * The behaviour is ignored; nothing pending is ever stored.
     */
    public UserDataWriter(FirebaseFirestore firestore, DocumentSnapshot.ServerTimestampBehavior behavior) {
    }

    /** The fields as plain Java values. */
    public Map<String, Object> convertObject(Map<String, Object> fields) {
        return new HashMap<>(fields);
    }
}
