// Stand-in for ExoPlayer's Timeline, written for this app; not the library's code.
// A timeline is a list of windows, each with a uid.
package com.google.android.exoplayer2;

public abstract class Timeline {

    /** The timeline without windows. */
    public static final Timeline EMPTY = new Timeline() {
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

    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }
}
