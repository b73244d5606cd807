/*
 * Opens a folder's detail screen when its row is tapped. The folder name and path are written to
 * the default shared preferences under fixed keys. The activity is started with no extras, so the
 * selection reaches it only through those preferences.
 */
package app.video.folder;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.valvivo.av_players.ui.Video.VideoCategoryDetails.VideoCategoryDetailsActivity;

public class FolderOpenListener implements View.OnClickListener {

    public final FolderListAdapter adapter;
    public final FolderListAdapter.FolderViewHolder holder;
    public final int position;

    public FolderOpenListener(FolderListAdapter adapter, FolderListAdapter.FolderViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(holder.itemView.getContext());
        SharedPreferences.Editor mEditor = mPrefs.edit();
        mEditor.putString("videoFolderName", FolderListAdapter.folders.get(position).name);
        mEditor.putString("videoFolderPath", FolderListAdapter.folders.get(position).path);
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // values when startActivity runs.
        mEditor.apply();

        Intent intent = new Intent(adapter.context, VideoCategoryDetailsActivity.class);
        adapter.context.startActivity(intent);
    }
}
