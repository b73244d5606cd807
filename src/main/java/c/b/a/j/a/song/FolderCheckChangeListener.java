/*
 * Keeps AppState.checkedAudioFolders and the select-all label in step with one folder row's
 * checkbox. Checking the box adds the row's URI string, and unchecking it removes matching
 * entries. After a change, the label is switched by comparing the selected count with musicList's
 * size.
 */
package c.b.a.j.a.song;

import android.net.Uri;
import android.widget.Button;
import android.widget.CompoundButton;

import app.audio.listeners.AudioFragment;
import app.audio.ui.AppState;

import com.valvivo.av_players.R;

public final class FolderCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	public final FolderAdapter adapter;
	public final Uri uri;

        @Override
        public final void onCheckedChanged(CompoundButton view, boolean isSelect) {
            FolderAdapter adapter = this.adapter;
            Uri uri = this.uri;
            Button button;
            if (isSelect) {
                // This contains check stops a repeated check event from adding the same URI twice,
                // so the count compared with musicList stays meaningful.
                if (!AppState.checkedAudioFolders.contains(uri.toString())) {
                    AppState.checkedAudioFolders.add(uri.toString());
                    // For example, with 5 folders in musicList and 4 already checked, adding a
                    // fifth reaches 5 and the label switches to de_select_all.
                    if (AppState.checkedAudioFolders.size() >= AppState.musicList.size()) {
                        AudioFragment.selectAllButton.setText(adapter.context.getResources().getString(R.string.de_select_all));
                    }
                }
            } else {
                // Scans every entry by string equality. For example, with 3 of 3 checked,
                // unchecking one leaves 2, which differs from 3, so the label reverts to
                // select_all.
                for (int i = 0; i < AppState.checkedAudioFolders.size(); i++) {
                    if (uri.toString().equals(AppState.checkedAudioFolders.get(i))) {
                        AppState.checkedAudioFolders.remove(i);
                        if (AppState.checkedAudioFolders.size() != AppState.musicList.size()) {
                            button = AudioFragment.selectAllButton;
                            button.setText(adapter.context.getResources().getString(R.string.select_all));
                        }
                    }
                }
            }
        }
        
	public FolderCheckChangeListener(FolderAdapter folderAdapterFac, Uri uri) {
		this.adapter = folderAdapterFac;
		this.uri = uri;
	}
}
