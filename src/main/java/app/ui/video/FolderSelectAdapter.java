/*
 * Adapter for the folder picker dialog, with one checkbox per folder, where each box reflects
 * whether the folder's URI string is in AppState.checkedVideoFolders. Each bind sets the checkbox
 * state from that list and then attaches a FolderCheckListener that keeps the list in step with
 * later taps. It also relabels VideoFolderFragment's shared select-all button from the checked
 * count.
 */
package app.ui.video;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import app.audio.ui.AppState;
import app.video.folder.FolderInfo;
import app.video.ui.handlers.VideoFolderFragment;

import com.valvivo.av_players.R;

import java.util.ArrayList;

/**
 * Checkbox list for choosing video folders, backed by AppState.checkedVideoFolders.
 */
public class FolderSelectAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Static, so each new adapter replaces the list for every instance, and getItemCount reflects
     * the most recent one.
     */
    public static ArrayList<FolderInfo> folders;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CheckViewHolder viewHolder = (CheckViewHolder) holder;
        viewHolder.checkBox.setText(folders.get(position).name);
        // The folder path is passed through Uri so that it matches the string form
        // FolderCheckListener stores.
        Uri uri = Uri.parse(folders.get(position).path);
        // A reused row still holds the listener of the folder it showed before.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        // With the listener detached, setChecked cannot add or remove entries in
        // checkedVideoFolders for the wrong folder.
        viewHolder.checkBox.setChecked(AppState.checkedVideoFolders.contains(uri.toString()));

        // Relabelled on every bind: with 3 of 3 folders checked the button offers de-select all,
        // and with 2 of 3 it offers select all.
        if (AppState.checkedVideoFolders.size() >= AppState.videoFolders.size()) {
            VideoFolderFragment.selectAllButton.setText(context.getResources().getString(R.string.de_select_all));
        } else {
            VideoFolderFragment.selectAllButton.setText(context.getResources().getString(R.string.select_all));
        }
        // Attached only after the state is set, so only user taps reach the new listener.
        viewHolder.checkBox.setOnCheckedChangeListener(new FolderCheckListener(this, uri));
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public static class CheckViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;

        public CheckViewHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.checkBox2);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_folder, parent, false);
        return new CheckViewHolder(view);
    }

    public FolderSelectAdapter(Context context, ArrayList<FolderInfo> categories) {
        this.context = context;
        FolderSelectAdapter.folders = categories;
    }
}
