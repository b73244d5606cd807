// Stand-in for Firestore's model Document under its short name, written for this app; not the
// library's code. Holds the fields of one stored document.
package c.e.d.u.e0;

import java.util.Map;

public final class d_2 {

    private final ObjectValue data;

    public d_2(Map<String, Object> fields) {
        data = new ObjectValue(fields);
    }

    /** getData. */
    public ObjectValue b() {
        return data;
    }

    /** The document's field values. */
    public static final class ObjectValue {

        private final Map<String, Object> fields;

        ObjectValue(Map<String, Object> fields) {
            this.fields = fields;
        }

        /** getFieldsMap. */
        public Map<String, Object> h() {
            return fields;
        }
    }
}
