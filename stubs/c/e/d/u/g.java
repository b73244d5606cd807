// Stand-in for Firestore's DocumentSnapshot under its short name, written for this app; not the
// library's code. A copy of a document of the local store taken when it was read.
package c.e.d.u;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

public final class g extends DocumentSnapshot {

    /** The store read from. */
    public final FirebaseFirestore a;
    /** The document, null when it does not exist. */
    public final c.e.d.u.e0.d_2 c_4;

    public g(FirebaseFirestore firestore, c.e.d.u.e0.d_2 document) {
        a = firestore;
        c_4 = document;
    }

    /** exists. */
    public boolean a() {
        return c_4 != null;
    }

    @Override
    public boolean exists() {
        return a();
    }

    @Override
    public Object get(String field, ServerTimestampBehavior behavior) {
        return c_4 == null ? null : c_4.b().h().get(field);
    }

    /** ServerTimestampBehavior; timestamps are resolved when stored, so it changes nothing. */
    public enum a_2 {
        NONE
    }
}
