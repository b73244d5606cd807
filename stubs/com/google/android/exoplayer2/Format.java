// Stand-in for ExoPlayer's Format, written for this app; not the library's code.
// The app only reaches its Builder (in Helpers.createBuilder, which nothing calls).
package com.google.android.exoplayer2;

public final class Format {

    private Format() {
    }

    /** Format.Builder. */
    public static final class Builder {
        // The one int property the app sets; the code does not show which format field it is
        private int value;

        public Builder b(int value) {
            this.value = value;
            return this;
        }
    }
}
