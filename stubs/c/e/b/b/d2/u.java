// Stand-in for ExoPlayer's DefaultHttpDataSourceFactory (c.e.b.b.d2.u), written for this app; not
// the library's code. Used only on the DRM path, which the stand-in player does not play.
package c.e.b.b.d2;

public final class u {

    public u(String userAgent, Object transferListener) {
    }
}
