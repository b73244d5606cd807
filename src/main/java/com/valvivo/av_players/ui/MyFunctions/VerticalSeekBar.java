/*
 * A SeekBar turned a quarter turn so it runs vertically, with its maximum at the top. Measurement
 * and size changes hand the base class swapped width and height, drawing is rotated to match, and
 * touches map the y position to progress.
 */
package com.valvivo.av_players.ui.MyFunctions;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {

    public VerticalSeekBar(Context context, AttributeSet attris){
        super(context, attris);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Rotating by -90 degrees and then shifting by the height places the horizontal track
        // inside the view, running from bottom to top.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);

        super.onDraw(canvas);
    }

    @Override
    public synchronized void onMeasure(final int arg0, final int arg1) {
        super.onMeasure(arg1, arg0);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if(!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // With max 100 and height 400, a touch at y 100 gives 100 - 25 = 75; the top gives
                // max and the bottom gives 0.
                setProgress(getMax() - (int)(getMax() * event.getY()/getHeight()));
                Log.i("Progress",getProgress()+"");
                onSizeChanged(getWidth(), getHeight(),0,0);
                break;

            case MotionEvent.ACTION_CANCEL:
                break;
        }
        // While enabled, every action is consumed, and a cancel leaves progress as it was.
        return true;
    }
}
