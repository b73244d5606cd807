/*
 * Toggles the folder-picking dialog between every folder checked and none checked, then redraws
 * the list with a fresh FolderAdapter over AppState.musicList.
 */
package app.audio.listeners;

import android.view.View;

import app.audio.ui.AppState;
import c.b.a.j.a.song.FolderAdapter;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.R;

public final class SelectAllClick implements View.OnClickListener {
    public final AudioFragment fragment;

    public SelectAllClick(AudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // When the button's label differs from the select_all string the set is only emptied; when
        // it matches, it is refilled with each entry's path, so three entries give three paths.
        if (!AudioFragment.selectAllButton.getText().equals(fragment.getResources().getString(R.string.select_all))) {
            AppState.checkedAudioFolders.clear();

        } else {
            // Clearing before refilling keeps duplicate paths out when some folders were already
            // checked.
            AppState.checkedAudioFolders.clear();

            for (int i = 0; i < AppState.musicList.size(); i++) {
                AppState.checkedAudioFolders.add(AppState.musicList.get(i).path);

            }
        }
        FolderAdapter folderAdapter = new FolderAdapter(MainActivity.currentActivity, AppState.musicList);
        AudioFragment.folderRecyclerView.setAdapter(folderAdapter);
        folderAdapter.notifyDataSetChanged();
    }
}
