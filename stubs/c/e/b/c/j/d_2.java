// Stand-in for Play services' OnCompleteListener under its short name, written for this app; not
// the library's code. a(task) is called on the main thread once the task has completed.
package c.e.b.c.j;

public interface d_2<T> {

    void a(h<T> task);
}
