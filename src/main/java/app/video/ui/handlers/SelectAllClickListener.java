/*
 * Click handler for the folder dialog's select-all button. It fills or empties the shared set of
 * checked folder paths, then rebuilds the dialog list so every row is bound again.
 */
package app.video.ui.handlers;

import android.view.View;

import app.audio.ui.AppState;
import app.ui.video.FolderSelectAdapter;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.R;

import java.util.Objects;

public final class SelectAllClickListener implements View.OnClickListener {
    public final VideoFolderFragment fragment;

    @Override
    public final void onClick(View view) {
        VideoFolderFragment videoFolderFragment = fragment;
        Objects.requireNonNull(videoFolderFragment);
        // The button's current text picks the action. The select_all label checks every folder
        // path, and any other text unchecks all of them. This handler never changes that text.
        if (VideoFolderFragment.selectAllButton.getText().equals(videoFolderFragment.getResources().getString(R.string.select_all))) {
            // Clearing first keeps checkedVideoFolders free of duplicates when select-all is pressed more
            // than once.
            AppState.checkedVideoFolders.clear();
            for (int i = 0; i < AppState.videoFolders.size(); i++) {
                AppState.checkedVideoFolders.add(AppState.videoFolders.get(i).path);
            }
        } else {
            // Other text unchecks everything, leaving an empty set.
            AppState.checkedVideoFolders.clear();
        }
        // A new adapter over the same folder list replaces the old one, so all rows are created
        // and bound again.
        FolderSelectAdapter adapter = new FolderSelectAdapter(MainActivity.currentActivity, AppState.videoFolders);
        VideoFolderFragment.folderRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public SelectAllClickListener(VideoFolderFragment videoFolderFragment) {
        this.fragment = videoFolderFragment;
    }
}
