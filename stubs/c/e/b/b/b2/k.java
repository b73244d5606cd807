// Stand-in for ExoPlayer's TrackSelectionArray (c.e.b.b.b2.k), written for this app; not the
// library's code. Only a listener parameter type: the stand-in player selects no tracks itself.
package c.e.b.b.b2;

public final class k {
}
