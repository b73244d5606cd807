// Stand-in for Play services' IObjectWrapper under its short name, written for this app; not the
// library's code. a_3.r0 (Stub.asInterface) wraps a binder.
package c.e.b.c.d;

import android.os.IBinder;
import android.os.IInterface;

public interface a_2 extends IInterface {

    abstract class a_3 {

        public static a_2 r0(IBinder binder) {
            return binder == null ? null : () -> binder;
        }
    }
}
