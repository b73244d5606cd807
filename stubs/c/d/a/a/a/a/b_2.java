// Stand-in for SimpleSwipeListener of pwittchen's swipe library (c.d.a.a.a.a.b_2), written for
// this app; not the library's code. A listener that reacts to nothing: the app's swipes are
// handled in VideoPlayersActivity.dispatchTouchEvent.
package c.d.a.a.a.a;

public class b_2 {
}
