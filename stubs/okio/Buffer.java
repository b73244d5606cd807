// Stand-in for okio's Buffer, written for this app; not the library's code. A growing
// byte buffer: UTF-8 text and single bytes are written to its end, and readUtf8 takes all of it.
package okio;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class Buffer {

    private byte[] data = new byte[32];
    private int size;

    public Buffer writeUtf8(String string, int beginIndex, int endIndex) {
        for (byte b : string.substring(beginIndex, endIndex).getBytes(StandardCharsets.UTF_8)) {
            P(b);
        }
        return this;
    }

    /** writeByte: the low eight bits of b. */
    public Buffer P(int b) {
        if (size == data.length) {
            data = Arrays.copyOf(data, size * 2);
        }
        data[size++] = (byte) b;
        return this;
    }

    /** Decodes and removes everything in the buffer. */
    public String readUtf8() {
        String text = new String(data, 0, size, StandardCharsets.UTF_8);
        size = 0;
        return text;
    }
}
