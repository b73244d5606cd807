// Stand-in for ExoPlayer's TrackGroupArray (c.e.b.b.z1.k0), written for this app; not the
// library's code. Only a listener parameter type: the stand-in player exposes no track groups.
package c.e.b.b.z1;

public final class k0 {
}
