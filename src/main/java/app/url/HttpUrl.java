/*
 * Turns a mutable Builder into an immutable HTTP URL value. The builder renders scheme, host, port
 * and path segments into a string, and that string is the value's identity for equals, hashCode
 * and toString. The constructor also stores a resolved port and a list of path segments decoded by
 * canonicalize. canonicalize rebuilds text containing %XX escapes, and optionally '+', in an okio
 * Buffer, using hexDigitToInt for the digit values.
 */
package app.url;

import app.util.Helpers;
import okio.Buffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HttpUrl {
    public final String host;
    /**
     * Decoded copies of the builder's segments, in the same order; null entries stay null.
     */
    public final List<String> encodedPathSegments;
    /**
     * Holds the scheme default when the builder left -1. It stays -1 for schemes other than http
     * and https.
     */
    public final int port;
    /**
     * Rendered before decoding, so escapes survive here but not in encodedPathSegments. A segment
     * "a%20b" appears as "/a%20b" in url and as "a b" in the list.
     */
    public final String url;

    public HttpUrl(Builder builder) {
        canonicalize("", 0, 0, false);
        canonicalize("", 0, 0, false);
        this.host = builder.host;
        this.port = builder.port != -1 ? builder.port : defaultPort(builder.scheme);
        this.encodedPathSegments = canonicalizeList(builder.encodedPathSegments, false);
        this.url = builder.toString();
    }

    /**
     * Works on the range [pos, limit). It returns the plain substring when that range holds no
     * '%', and no '+' while plusIsSpace is set.
     */
    public static String canonicalize(String encoded, int pos, int limit, boolean plusIsSpace) {
        int i = pos;
        while (i < limit) {
            char c = encoded.charAt(i);
            if (c == '%' || (c == '+' && plusIsSpace)) {
                Buffer out = new Buffer();
                // Text before the first escape is copied unchanged.
                out.writeUtf8(encoded, pos, i);
                int codePoint;
                // j steps by Character.charCount, so a surrogate pair is handled as one code
                // point.
                for (int j = i; j < limit; j += Character.charCount(codePoint)) {
                    codePoint = encoded.codePointAt(j);
                    int d1;
                    // A '%' needs two more characters inside the range. For "%41", d1 is 4 and d2
                    // is 1, so (4 << 4) + 1 = 65 goes to out.
                    if (codePoint == 37 && j + 2 < limit) {
                        d1 = hexDigitToInt(encoded.charAt(j + 1));
                        int d2 = hexDigitToInt(encoded.charAt(j + 2));
                        // A bad digit, as in "%zz", falls through, and the '%' is emitted
                        // literally.
                        if (!(d1 == -1 || d2 == -1)) {
                            out.P(((d1 << 4) + d2));
                            // Together with the loop step of 1, this moves past all three
                            // characters of the escape.
                            j += 2;
                            continue;
                        }
                    } else if (codePoint == 43 && plusIsSpace) {
                        out.P(32);
                        continue;
                    }
                    // Other code points are split with the UTF-8 bit layout. 'é' (233) is below
                    // 2048 and yields 195 and 169.
                    if (codePoint < 128) {
                        out.P(codePoint);
                    } else if (codePoint < 2048) {
                        out.P((codePoint >> 6) | 192);
                        out.P((codePoint & 63) | 128);
                    } else if (codePoint < 65536) {
                        // Lone surrogate values in 55296–57343 cannot be encoded and become 63.
                        if (codePoint < 55296 || codePoint > 57343) {
                            out.P((codePoint >> 12) | 224);
                            out.P(((codePoint >> 6) & 63) | 128);
                            out.P((codePoint & 63) | 128);
                        } else {
                            out.P(63);
                        }
                    } else if (codePoint <= 1114111) {
                        d1 = (codePoint >> 18) | 240;
                        out.P(d1);
                        out.P(((codePoint >> 12) & 63) | 128);
                        out.P(((codePoint >> 6) & 63) | 128);
                        out.P((codePoint & 63) | 128);
                    } else {
                        throw new IllegalArgumentException(Helpers.newBuilderWith("Unexpected code point: ").append(Integer.toHexString(codePoint)).toString());
                    }
                }
                return out.readUtf8();
            }
            i++;
        }
        return encoded.substring(pos, limit);
    }

    /**
     * The result is wrapped unmodifiable, so callers cannot change the stored segments.
     */
    public List<String> canonicalizeList(List<String> list, boolean plusIsSpace) {
        List<String> result = new ArrayList(list.size());
        for (String pathSegment : list) {
            String encodePathSegment2;
            if (pathSegment != null) {
                encodePathSegment2 = canonicalize(pathSegment, 0, pathSegment.length(), plusIsSpace);
            } else {
                encodePathSegment2 = null;
            }
            result.add(encodePathSegment2);
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * Maps '0'–'9' to 0–9 and 'a'–'f' or 'A'–'F' to 10–15. Any other char gives -1, and 'F' gives
     * 15.
     */
    public static int hexDigitToInt(char c) {
        if (c >= 48 && c <= 57) {
            return c - 48;
        }
        if (c >= 'a' && c <= 'f') {
            return (c - 97) + 10;
        }
        if (c < 'A' || c > 'F') {
            return -1;
        }
        return (c - 65) + 10;
    }

    /**
     * The scheme must be non-null, because equals is called on it.
     */
    public static int defaultPort(String scheme) {
        if (scheme.equals("http")) {
            return 80;
        }
        if (scheme.equals("https")) {
            return 443;
        }
        return -1;
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof HttpUrl) && ((HttpUrl) o).url.equals(this.url);
    }

    @Override
    public int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public String toString() {
        return this.url;
    }

    /**
     * Callers set the public fields directly. host must be non-null before toString, because
     * indexOf is called on it.
     */
    public static final class Builder {
        public String host;
        public final List<String> encodedPathSegments = new ArrayList();
        public int port = -1;
        public String scheme;

        public Builder() {
            this.encodedPathSegments.add("");
        }

        @Override
        public String toString() {
            StringBuilder result = new StringBuilder();
            result.append(this.scheme);
            result.append("://");
            // A host containing ':' is bracketed as an IPv6 literal, so "::1" becomes "[::1]".
            if (this.host.indexOf(58) != -1) {
                result.append('[');
                result.append(this.host);
                result.append(']');
            } else {
                result.append(this.host);
            }
            int effectivePort = this.port != -1 ? this.port : HttpUrl.defaultPort(this.scheme);
            // The port is left out when it equals the scheme default. https with 443 prints no
            // port, while 8443 prints ":8443".
            if (effectivePort != HttpUrl.defaultPort(this.scheme)) {
                result.append(':');
                result.append(effectivePort);
            }
            List<String> pathSegments = this.encodedPathSegments;
            int pathSize = pathSegments.size();
            for (int i = 0; i < pathSize; i++) {
                result.append('/');
                // Segments are appended exactly as stored, with no escaping.
                result.append((String) pathSegments.get(i));
            }
            return result.toString();
        }
    }
}
