// Stand-in for Firestore's DocumentSnapshot, written for this app; not the library's code.
// The named API; the snapshots of the local store are c.e.d.u.g.
package com.google.firebase.firestore;

public abstract class DocumentSnapshot {

    public abstract boolean exists();

    /** The field's value, or null when the field or the document is missing. */
    public abstract Object get(String field, ServerTimestampBehavior behavior);

    /** Timestamps are resolved when stored, so no behaviour changes what get returns. */
    public enum ServerTimestampBehavior {
        NONE
    }
}
