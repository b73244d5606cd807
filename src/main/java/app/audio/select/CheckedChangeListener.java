/*
 * Keeps SelectActivity.pendingPaths in step with a song row's radio button: checking adds the
 * song's path, and unchecking removes the stored entry equal to it. The position is fixed when
 * SongsAdapter binds the row.
 */
package app.audio.select;

import android.util.Log;
import android.widget.CompoundButton;

import app.util.Helpers;

import com.valvivo.av_players.ui.Audio.SelectActivity.SelectActivity;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SongsAdapter adapter;
    public final int position;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SongsAdapter adapter = this.adapter;
        int i = this.position;
        if (isChecked) {

            // The path is added without a contains check; onBindViewHolder detaches this listener
            // before it restores a row's state, so rebinding does not add the path again.
            SelectActivity.pendingPaths.add(adapter.songs.get(i).path);
            Log.d("onBindViewHolder","add, "+adapter.songs.get(i).path);
        } else {
            // Each stored path is compared to the song's path by string equality, walking the list
            // by index.
            for(int j=0; j<SelectActivity.pendingPaths.size(); j++) {
                if (adapter.songs.get(i).path.equals(SelectActivity.pendingPaths.get(j))) {
                    Log.d("onBindViewHolder", Helpers.newBuilderWith("remove, ").append(SelectActivity.pendingPaths.get(j)).toString());
                    SelectActivity.pendingPaths.remove(j);
                }
            }
        }
    }

    public CheckedChangeListener(SongsAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }
}
