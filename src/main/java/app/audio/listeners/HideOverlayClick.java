/*
 * Hides the player screen's playlist dialog; hide() keeps the dialog object, so it can be shown
 * again without rebuilding.
 */
package app.audio.listeners;

import android.view.View;

import com.valvivo.av_players.ui.Audio.PlayerActivity;

public final class HideOverlayClick
        implements View.OnClickListener {
    public static final HideOverlayClick instance = new HideOverlayClick();

    @Override
    public  final void  onClick(View v) {
        // ẩn dialog
        PlayerActivity.playlistDialog.hide();
    }

}
