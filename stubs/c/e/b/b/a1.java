// Stand-in for ExoPlayer's PlaybackParameters (c.e.b.b.a1), written for this app; not the
// library's code. Only a listener parameter type: the stand-in player always plays at normal speed.
package c.e.b.b;

public final class a1 {
}
