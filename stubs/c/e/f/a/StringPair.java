// Stand-in for a library type that could not be identified, written for this app; not the
// library's code. Named here for what its only user, Helpers.appendTwoFields, does with it: it
// appends the two strings it gives.
package c.e.f.a;

public interface StringPair {

    String L();

    String C();
}
