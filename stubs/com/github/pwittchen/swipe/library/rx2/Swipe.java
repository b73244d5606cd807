// Stand-in for the Swipe detector of pwittchen's swipe library, written for this app; not the
// library's code. VideoPlayersActivity.dispatchTouchEvent does the detecting
// itself and keeps its touch points here.
package com.github.pwittchen.swipe.library.rx2;

/**
 * Fields only: nothing here detects swipes or fills the touch points.
 */
public final class Swipe {

    /** The distance, in px, a move must cover to count as swiping. */
    public static final int DEFAULT_SWIPING_THRESHOLD = 20;
    /** The distance, in px, from down to up that counts as a swipe. */
    public static final int DEFAULT_SWIPED_THRESHOLD = 100;

    /** The swipe listener. */
    public SimpleSwipeListener swipeListener;
    /** x and y where the touch went down. */
    public float xDown;
    public float yDown;
    /** x and y where it went up. */
    public float xUp;
    public float yUp;
    /** x and y of the latest move. */
    public float xMove;
    public float yMove;
}
