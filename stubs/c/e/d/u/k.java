// Stand-in for Firestore's FieldValue under its short name, written for this app; not the library's
// code. a is the server timestamp sentinel (FieldValue.serverTimestamp()).
package c.e.d.u;

import com.google.firebase.firestore.FieldValue;

public final class k extends FieldValue {

    public static final k a = new k();

    private k() {
    }
}
