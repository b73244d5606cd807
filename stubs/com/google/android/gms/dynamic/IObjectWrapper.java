// Stand-in for Play services' IObjectWrapper, written for this app; not the library's code.
// Stub.asInterface wraps a binder.
package com.google.android.gms.dynamic;

import android.os.IBinder;
import android.os.IInterface;

public interface IObjectWrapper extends IInterface {

    abstract class Stub {

        public static IObjectWrapper asInterface(IBinder binder) {
            // A new wrapper is always made here; the library first reuses a local object wrapper.
            return binder == null ? null : () -> binder;
        }
    }
}
