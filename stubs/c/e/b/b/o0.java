// Stand-in for ExoPlayer's Format (c.e.b.b.o0), written for this app; not the library's code.
// The app only reaches its Builder (in Helpers.createBuilder, which nothing calls).
package c.e.b.b;

public final class o0 {

    private o0() {
    }

    /** Format.Builder. */
    public static final class b_2 {
        // The one int property the app sets; the code does not show which format field it is
        private int value;

        public b_2 b(int value) {
            this.value = value;
            return this;
        }
    }
}
