// Stand-in for Firestore's CollectionReference under its short name, written for this app; not the
// library's code; keeps data on the device (in FirebaseFirestore's local store).
package c.e.d.u;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;

public final class b_2 extends CollectionReference {

    private final FirebaseFirestore firestore;
    private final String path;

    public b_2(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    /** document(id). */
    public f_2 a(String id) {
        return new f_2(firestore, path + "/" + id);
    }

    @Override
    public f_2 document(String id) {
        return a(id);
    }
}
