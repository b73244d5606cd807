/*
 * Row tap handler that opens the tapped playlist's detail screen by name, but only while the
 * playlist fragment is resumed.
 */
package app.ui.playlist;

import android.view.View;

import app.audio.ui.MusicHelper;

import java.util.Objects;

public final class PlaylistClickListener implements View.OnClickListener {
    public final PlaylistAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        PlaylistAdapter adapter = this.adapter;
        int itemPosition = this.position;
        Objects.requireNonNull(adapter);
        // tintIcons is true only from a fragment's onResume until PlaylistFragment.onPause, so
        // taps in other states do nothing.
        if (PlaylistAdapter.tintIcons) {
            MusicHelper.openCategory(adapter.categories.get(itemPosition).name, "PlayListDetails", null, adapter.context);
        }
    }

    public PlaylistClickListener(PlaylistAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
