// Stand-in for an unidentified library type (c.e.f.a.a_2), written for this app; not the
// library's code. Its only user, Helpers.appendTwoFields, appends the two strings it gives.
package c.e.f.a;

public interface a_2 {

    String L();

    String C();
}
