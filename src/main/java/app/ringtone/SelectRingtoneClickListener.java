/*
 * Keeps the adapter and the row position it was bound with. A click clears
 * AppState.playingPosition when no preview is playing and marks this row in the static
 * selectedPosition. It then lets AppState.playMusicPreview start or stop the preview with the
 * adapter's context and the item's path, and finally rebinds every row so the play and pause icons
 * follow.
 */
package app.ringtone;

import android.view.View;

import app.audio.ui.AppState;

/**
 * Play icon of a select-ringtone dialog row: previews the ringtone, a second tap stops it.
 */
public final class SelectRingtoneClickListener implements View.OnClickListener {
    public final SelectRingtoneAdapter adapter;
    public final int position;

    public SelectRingtoneClickListener(SelectRingtoneAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // playMusicPreview treats a tap on the last played position as a stop. When nothing plays
        // any more (finished, or stopped when a dialog closed) the tap must start it again.
        if (AppState.mediaPlayer == null || !AppState.mediaPlayer.isPlaying())
            AppState.playingPosition = -1;
        SelectRingtoneAdapter.selectedPosition = position;
        // On a stop, playMusicPreview clears selectedPosition through refreshAdapter.
        AppState.playMusicPreview(adapter.context, position, adapter.items.get(position).path,
                "SelectRingToneAdapter");
        adapter.notifyDataSetChanged();
    }
}
