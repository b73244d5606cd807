package app.ui.video;

import android.net.Uri;
import android.widget.CompoundButton;

import app.audio.ui.AppState;
import app.video.ui.handlers.VideoFolderFragment;

import com.valvivo.av_players.R;

import java.util.Objects;

/**
 * Keeps AppState.checkedVideoFolders in step with one folder checkbox and relabels the shared
 * select-all button.
 */
public final class FolderCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final FolderSelectAdapter adapter;
    public final Uri uri;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        FolderSelectAdapter selectAdapter = this.adapter;
        Uri selectedUri = this.uri;
        Objects.requireNonNull(selectAdapter);
        if (isChecked) {
            // Adding only when absent keeps checkedVideoFolders free of duplicates, so its size counts
            // distinct checked folders.
            if (!AppState.checkedVideoFolders.contains(selectedUri.toString())) {
                AppState.checkedVideoFolders.add(selectedUri.toString());
                // Once the checked count reaches the folder count in videoFolders, the button offers
                // de-selecting.
                if (AppState.checkedVideoFolders.size() >= AppState.videoFolders.size()) {
                    VideoFolderFragment.selectAllButton.setText(selectAdapter.context.getResources().getString(R.string.de_select_all));
                }
            }
        } else {
            for (int i = 0; i < AppState.checkedVideoFolders.size(); i++) {
                if (selectedUri.toString().equals(AppState.checkedVideoFolders.get(i))) {
                    AppState.checkedVideoFolders.remove(i);
                    // Any count other than the full folder count means not everything is checked.
                    if (AppState.checkedVideoFolders.size() != AppState.videoFolders.size()) {
                        VideoFolderFragment.selectAllButton.setText(selectAdapter.context.getResources().getString(R.string.select_all));
                    }
                }
            }
        }
    }

    public FolderCheckListener(FolderSelectAdapter adapter, Uri uri) {
        this.adapter = adapter;
        this.uri = uri;
    }
}
