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
        // The button text doubles as the state: when it reads select_all, every file path is
        // selected, otherwise the selection is emptied.
        if (VideoFolderFragment.selectAllButton.getText().equals(videoFolderFragment.s().getString(R.string.select_all))) {
            // Clearing first keeps songPaths free of duplicates when select-all is pressed more
            // than once.
            AppState.songPaths.clear();
            for (int i = 0; i < AppState.audioFiles.size(); i++) {
                AppState.songPaths.add(AppState.audioFiles.get(i).path);
            }
        } else {
            AppState.songPaths.clear();
        }
        FolderSelectAdapter adapter = new FolderSelectAdapter(MainActivity.currentActivity, AppState.audioFiles);
        VideoFolderFragment.folderRecyclerView.setAdapter(adapter);
        adapter.a.b();
    }

    public SelectAllClickListener(VideoFolderFragment videoFolderFragment) {
        this.fragment = videoFolderFragment;
    }
}
