/*
 * Shows the sleep-time dialog with the view given at construction as its content, replacing
 * whatever the dialog held before on every click.
 */
package app.audio.listeners;

import android.view.View;

import com.valvivo.av_players.ui.Audio.PlayerActivity;

public final class ShowViewListener implements View.OnClickListener {
    public final View view;

    public ShowViewListener(View view) {
        this.view = view;
    }

    @Override
    public final void onClick(View clickedView) {
        View view = this.view;
        PlayerActivity.sleepTimeDialog.setContentView(view);
        PlayerActivity.sleepTimeDialog.show();
    }
}
