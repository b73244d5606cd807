// Stand-in for ExoPlayer's Timeline (c.e.b.b.o1), written for this app; not the library's code.
// A timeline is a list of windows, each with a uid.
package c.e.b.b;

public abstract class o1 {

    /** The timeline without windows. */
    public static final o1 EMPTY = new o1() {
        @Override
        public int getWindowCount() {
            return 0;
        }

        @Override
        public Object getUidOfWindow(int windowIndex) {
            throw new IndexOutOfBoundsException(String.valueOf(windowIndex));
        }
    };

    public abstract int getWindowCount();

    public abstract Object getUidOfWindow(int windowIndex);

    /** isEmpty. */
    public final boolean q() {
        return getWindowCount() == 0;
    }
}
