/*
 * Checks an HttpUrl built straight from Builder fields: its text form, its decoded segments, IPv6
 * hosts, default ports, and canonicalize on part of a string.
 */
package app.url;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class HttpUrlTest {

    /**
     * Sets the builder fields directly, replacing any default path segments, instead of parsing a
     * URL.
     */
    static HttpUrl url(String scheme, String host, int port, String... segments) {
        HttpUrl.Builder builder = new HttpUrl.Builder();
        builder.scheme = scheme;
        builder.host = host;
        builder.port = port;
        builder.encodedPathSegments.clear();
        builder.encodedPathSegments.addAll(List.of(segments));
        return new HttpUrl(builder);
    }

    @Test
    public void builderMakesTheUrlAndSegmentsAreDecoded() {
        HttpUrl url = url("https", "example.com", 8443, "a%20b", "caf%C3%A9", "100%zz");
        assertEquals("https://example.com:8443/a%20b/caf%C3%A9/100%zz", url.toString());
        // A percent sign without two hex digits after it stays as it is.
        assertEquals(List.of("a b", "café", "100%zz"), url.encodedPathSegments);
        // A port of -1 falls back to the scheme's default, 80 for http, and an IPv6 host is put in
        // brackets.
        assertEquals("http://[::1]/", url("http", "::1", -1, "").toString());
        assertEquals(80, url("http", "::1", -1, "").port);

        // Only characters 1 to 8 are used, which drops the leading x; with true, a plus becomes a
        // space, while %2B decodes to a plus.
        assertEquals("a b+c", HttpUrl.canonicalize("xa+b%2Bc", 1, 8, true));
        assertEquals("a+b", HttpUrl.canonicalize("a+b", 0, 3, false));
    }
}
