/*
 * Shows each entry of the static folders list as a checkbox row whose checked state mirrors
 * AppState.checkedAudioFolders, which is the list of selected folder URI strings. Each bind also
 * refreshes the label on AudioFragment's shared select-all button. FolderCheckChangeListener keeps
 * that list and the button label in step when the user toggles a box.
 */
package c.b.a.j.a.song;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import app.audio.listeners.AudioFragment;
import app.folder.FolderItem;
import app.audio.ui.AppState;

import com.valvivo.av_players.R;

import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public final Context context;
	public static ArrayList<FolderItem> folders;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		FolderViewHolder viewHolder = (FolderViewHolder) holder;
		viewHolder.checkBox.setText(folders.get(position).name);
		// The path is parsed to a Uri and turned back into a string, which matches the form that
		// FolderCheckChangeListener stores, so contains comparisons line up.
		Uri uri = Uri.parse(folders.get(position).path);
		// Checked only when checkedAudioFolders holds this folder's URI string. The previous folder's listener
		// is dropped first so it does not fire.
		viewHolder.checkBox.setOnCheckedChangeListener(null);
		viewHolder.checkBox.setChecked(AppState.checkedAudioFolders != null && AppState.checkedAudioFolders.contains(uri.toString()));
		// The button offers deselect once the selected count reaches musicList's size. For
		// example, 5 checked of 5 shows de_select_all, while 4 checked of 5 shows select_all.
		if (AppState.checkedAudioFolders.size() >= AppState.musicList.size()) {
			AudioFragment.selectAllButton.setText(this.context.getResources().getString(R.string.de_select_all));
		} else {
			AudioFragment.selectAllButton.setText(this.context.getResources().getString(R.string.select_all));
		}
		// The listener is attached only after the checked state is set, and it carries this row's
		// URI so a toggle updates the matching entry.
		viewHolder.checkBox.setOnCheckedChangeListener(new FolderCheckChangeListener(this, uri));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new FolderViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_select_folder, parent, false));
	}

	public FolderAdapter(Context context, ArrayList<FolderItem> folders) {
		this.context = context;
		this.folders = folders;
	}

	@Override
	public int getItemCount() {
		return folders.size();
	}

	/**
	 * Looks up the row's single checkbox once, when the holder is created.
	 */
	public static class FolderViewHolder extends RecyclerView.ViewHolder {
		public CheckBox checkBox;

		public FolderViewHolder(View view) {
			super(view);
			this.checkBox = (CheckBox) view.findViewById(R.id.checkBox2);
		}
	}
}
