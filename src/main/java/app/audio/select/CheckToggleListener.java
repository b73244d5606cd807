/*
 * Toggles a song row's radio button when the row itself is clicked, setting it to the opposite of
 * whether the song's path is in SelectActivity.pendingPaths.
 */
package app.audio.select;

import android.view.View;

import com.valvivo.av_players.ui.Audio.SelectActivity.SelectActivity;

public final class CheckToggleListener implements View.OnClickListener {
    public final SongsAdapter adapter;
    public final SongsAdapter.SongViewHolder holder;
    public final int position;

    @Override
    public final void onClick(View view) {
        // When the state changes, setChecked fires the button's CheckedChangeListener, which adds
        // or removes the path.
        this.holder.radioButton.setChecked(!SelectActivity.pendingPaths.contains(adapter.songs.get(position).path));
    }

    public CheckToggleListener(SongsAdapter adapter, SongsAdapter.SongViewHolder SongViewHolder, int i) {
        this.adapter = adapter;
        this.holder = SongViewHolder;
        this.position = i;
    }
}
