// Stand-in for the Swipe detector of pwittchen's swipe library (c.d.a.a.a.a.a_2), written for
// this app; not the library's code. VideoPlayersActivity.dispatchTouchEvent does the detecting
// itself and keeps its touch points here.
package c.d.a.a.a.a;

public final class a_2 {

    /** The swipe listener. */
    public b_2 a;
    /** x and y where the touch went down. */
    public float b;
    public float d;
    /** x and y where it went up. */
    public float c;
    public float e;
    /** x and y of the latest move. */
    public float f;
    public float g;
}
