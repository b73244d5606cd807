/*
 * Shows the video folder list. The view is created with whatever adapter is in the static field.
 * Each resume marks the second navigation item as checked, loads folders if none are cached, sorts
 * them by name and installs a fresh adapter.
 */
package app.video.folder;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.ui.AppState;
import app.audio.ui.MediaScanner;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.R;

public class FolderListFragment extends Fragment {

    public static FolderListAdapter folderAdapter;
    public RecyclerView recyclerView;

    @Override
    public void onResume() {
        mCalled = true;
        MainActivity.navigationView.getMenu().getItem(1).setChecked(true);
        // Folders are scanned only when the shared cache is empty; if the scan also finds none, no
        // adapter is created and the list keeps its previous one.
        if (AppState.videoFolders.size() == 0) {
            AppState.videoFolders = MediaScanner.getFoldersVideos();
        }
        if (AppState.videoFolders.size() != 0) {
            // List.sort needs API 24; older devices show folders in scan order.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                AppState.videoFolders.sort(FolderNameComparator.instance);
            }
            folderAdapter = new FolderListAdapter(j(), AppState.videoFolders);
            recyclerView.setAdapter(folderAdapter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle){
        View view = inflater.inflate(R.layout.fragment_video_folder, group, false);
        recyclerView = view.findViewById(R.id.recyclerVie);

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(folderAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(j(), RecyclerView.VERTICAL, false));

        return view;
    }
}
