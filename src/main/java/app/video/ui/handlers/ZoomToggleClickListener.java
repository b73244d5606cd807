/*
 * Click handler that cycles the player view's resize mode through Fit Screen, Fill Screen and
 * Zoom, then back to Fit Screen. The activity's scaleMode string records the current step. A toast
 * shows the mode being left, and each click logs the new mode.
 */
package app.video.ui.handlers;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.valvivo.av_players.ui.Video.VideoPlayersActivity;

public final class ZoomToggleClickListener implements View.OnClickListener {
    public final VideoPlayersActivity activity;

    @Override
    public final void onClick(View view) {
        VideoPlayersActivity videoPlayersActivity = activity;
        String str = videoPlayersActivity.scaleMode;
        // The result is discarded, but a null scaleMode throws here before any change.
        str.hashCode();
        // 65535 marks no match. It is left only when scaleMode is none of the three labels, and
        // then no mode changes.
        char c = 65535;
        switch (str.hashCode()) {
            // Each case value is checked with equals against one label, because different strings
            // can share a hash.
            case -566173797:
                if (str.equals("Fit Screen")) {
                    c = 0;
                    break;
                }
                break;
            case 2791411:
                if (str.equals("Zoom")) {
                    c = 1;
                    break;
                }
                break;
            case 2023234985:
                if (str.equals("Fill Screen")) {
                    c = 2;
                    break;
                }
                break;
        }
        // c 0 (Fit Screen) moves to FILL, c 1 (Zoom) moves to FIT, and c 2 (Fill Screen) moves to
        // ZOOM.
        if (c != 0) {
            if (c != 1) {
                if (c == 2) {
                    // The toast reads scaleMode before it is reassigned, so it names the mode
                    // being left.
                    Toast.makeText(videoPlayersActivity, "" + videoPlayersActivity.scaleMode, 0).show();
                    videoPlayersActivity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                    videoPlayersActivity.scaleMode = "Zoom";
                }
            } else {
                Toast.makeText(videoPlayersActivity, "" + videoPlayersActivity.scaleMode, 0).show();
                videoPlayersActivity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                videoPlayersActivity.scaleMode = "Fit Screen";
            }
        } else {
            Toast.makeText(videoPlayersActivity, "" + videoPlayersActivity.scaleMode, 0).show();
            videoPlayersActivity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            videoPlayersActivity.scaleMode = "Fill Screen";
        }
        Log.d("zoom_img_btn", videoPlayersActivity.scaleMode);
    }

    public ZoomToggleClickListener(VideoPlayersActivity videoPlayersActivity) {
        this.activity = videoPlayersActivity;
    }
}
