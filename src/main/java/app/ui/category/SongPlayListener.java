/*
 * Starts playback of the category list from the tapped row. It hands the static SongAdapter.songs,
 * the row position, and the current category and sender names to MusicHelper.playSongList.
 */
package app.ui.category;

import android.view.View;

import app.audio.listeners.AudioFragment;
import app.audio.ui.MusicHelper;

import com.valvivo.av_players.ui.Audio.CategoryDetails.CategoryDetailsActivity;

public final class SongPlayListener implements View.OnClickListener {
    public final SongAdapter adapter;
    public final int position;

    public SongPlayListener(SongAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        SongAdapter adapter = this.adapter;
        int position = this.position;
        
        // canStartService is a one-shot gate cleared before playSongList, so a double tap starts
        // at most one playback while the flag remains false.
        if (AudioFragment.canStartService) {
            AudioFragment.canStartService = false;
            
            MusicHelper.playSongList(
                adapter.context,
                SongAdapter.songs,
                position,
                CategoryDetailsActivity.categoryName,
                CategoryDetailsActivity.senderName
            );
        }
    }
}
