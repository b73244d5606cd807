// Holder of static helpers that the app's build moved into this library package (c.e.b.d.a_2),
// written for this app; none of them is the library's code or behaviour.
package c.e.b.d;

import java.util.Collection;

public final class a_2 {

    /** The Play Core in-app update component, made once on first use (MainActivity). */
    public static c.e.b.e.a.a.r a;

    private a_2() {
    }

    /** A required builder input: throws IllegalStateException naming the class when it is null. */
    public static <T> void B0(T requirement, Class<T> type) {
        if (requirement == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }

    /** The numbers as an int[], in collection order; a null element throws NullPointerException. */
    public static int[] f1(Collection<? extends Number> numbers) {
        int[] result = new int[numbers.size()];
        int index = 0;
        for (Number number : numbers) {
            result[index++] = number.intValue();
        }
        return result;
    }

    /** Returns reference; throws NullPointerException with message when it is null. */
    public static <T> T z(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
