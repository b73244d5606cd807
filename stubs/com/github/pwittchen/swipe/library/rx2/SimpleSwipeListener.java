// Stand-in for SimpleSwipeListener of pwittchen's swipe library, written for this app; not the
// library's code. A listener that reacts to nothing: the app's swipes are
// handled in VideoPlayersActivity.dispatchTouchEvent.
package com.github.pwittchen.swipe.library.rx2;

/**
 * No callbacks, unlike the library's listener.
 */
public class SimpleSwipeListener {
}
