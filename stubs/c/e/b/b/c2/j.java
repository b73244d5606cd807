// Stand-in for ExoPlayer's Assertions (c.e.b.b.c2.j), written for this app; not the library's code.
package c.e.b.b.c2;

public final class j {

    private j() {
    }

    /** checkArgument: throws IllegalArgumentException when the expression is false. */
    public static void c(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** checkState: throws IllegalStateException when the expression is false. */
    public static void g(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
