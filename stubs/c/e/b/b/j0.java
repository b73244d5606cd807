// Stand-in for ExoPlayer's ExoPlaybackException (c.e.b.b.j0), written for this app; not the
// library's code. The stand-in player reports MediaPlayer failures with it.
package c.e.b.b;

public final class j0 extends Exception {

    public j0(String message, Throwable cause) {
        super(message, cause);
    }
}
