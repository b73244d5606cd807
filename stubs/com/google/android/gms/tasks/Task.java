// Stand-in for Play services' Task, written for this app; not the library's code.
// The API surface under its named members; every task here is a c.e.b.c.j.h, which implements
// it and also carries the short names (one class under both names).
package com.google.android.gms.tasks;

public abstract class Task<T> {

    public abstract boolean isSuccessful();

    /** The failure, or null while running or after success. */
    public abstract Exception getException();

    /** The result; throws while the task runs or when it failed. */
    public abstract T getResult();

    public abstract Task<T> addOnCompleteListener(c.e.b.c.j.d_2<T> listener);
}
