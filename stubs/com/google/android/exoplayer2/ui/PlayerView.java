// Stand-in for ExoPlayer's PlayerView, written for this app; not the library's code. A FrameLayout
// that shows the player's video on a SurfaceView, sized by the resize mode
// (AspectRatioFrameLayout's fit, fill or zoom). It has no playback controller of its own.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {

    private final SurfaceView surfaceView;
    private Player player;
    private int resizeMode;
    // width / height of the video; 0 until the player reports a size
    private float videoAspectRatio;

    private final Player.EventListener videoSizeListener = new Player.EventListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            videoAspectRatio = height == 0 ? 0 : (float) width / height;
            requestLayout();
        }
    };

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (player != null) {
                    player.setVideoSurface(holder.getSurface());
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (player != null) {
                    player.setVideoSurface(null);
                }
            }
        });
    }

    /** Shows this player's video; the previous player is detached. */
    public void setPlayer(Player player) {
        // There is no thread check here, unlike ExoPlayer, which requires setPlayer to be called
        // on the main thread with a player whose application looper is the main one.
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.removeListener(videoSizeListener);
            this.player.setVideoSurface(null);
        }
        this.player = player;
        videoAspectRatio = 0;
        requestLayout();
        if (player != null) {
            player.addListener(videoSizeListener);
            SurfaceHolder holder = surfaceView.getHolder();
            if (holder.getSurface() != null && holder.getSurface().isValid()) {
                player.setVideoSurface(holder.getSurface());
            }
        }
    }

    public void setResizeMode(int resizeMode) {
        if (this.resizeMode != resizeMode) {
            this.resizeMode = resizeMode;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (videoAspectRatio <= 0 || width == 0 || height == 0
                || resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FILL) {
            return;
        }
        boolean videoWider = videoAspectRatio > (float) width / height;
        // Fit: the video's relatively longer side spans the view and the other shrinks. Zoom: the
        // shorter side spans the view and the longer one runs past it and is cut off.
        if ((resizeMode == AspectRatioFrameLayout.RESIZE_MODE_ZOOM) == videoWider) {
            width = Math.round(height * videoAspectRatio);
        } else {
            height = Math.round(width / videoAspectRatio);
        }
        // Only the SurfaceView is resized; in ExoPlayer an AspectRatioFrameLayout holding the
        // surface does this.
        surfaceView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
