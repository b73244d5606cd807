// Stand-in for Firestore's UserDataWriter under its short name, written for this app; not the
// library's code. The local store keeps plain Java values (timestamps as java.util.Date), so
// converting a document's fields is copying them.
package c.e.d.u;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

public final class a0 {

    public a0(FirebaseFirestore firestore, g.a_2 behavior) {
    }

    /** The fields as plain Java values. */
    public Map<String, Object> a(Map<String, Object> fields) {
        return new HashMap<>(fields);
    }
}
