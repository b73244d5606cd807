// Stand-in for Play Core's OnSuccessListener under its short name, written for this app; not the
// library's code.
package c.e.b.e.a.h;

public interface b_2<T> {

    /** onSuccess. */
    void a(T result);
}
