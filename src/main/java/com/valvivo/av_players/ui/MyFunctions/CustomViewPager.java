/*
 * A ViewPager whose page swiping can be switched off: while swipeDisabled is true, both touch
 * methods return false, so it neither intercepts nor consumes touches.
 */
package com.valvivo.av_players.ui.MyFunctions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    public Boolean swipeDisabled = false;


    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The short-circuit skips the base class entirely while swiping is disabled.
        return !swipeDisabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !swipeDisabled && super.onTouchEvent(event);
    }
}
