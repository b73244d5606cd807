/*
 * Fragment that lists all scanned videos in a vertical list. On resume it reuses the cached
 * AppState.allVideos if any exist. Otherwise it finds the video folders and either starts a
 * background scan over the user's checked folders or opens the folder picker when none are
 * checked. bindVideoAdapter is static and uses the recycler view, loading layout and context that
 * onCreateView stores, so it works only after a view has been created.
 */
package app.ui.video;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.ui.MediaScanner;
import app.audio.ui.AppState;
import app.audio.ui.VideoScanTask;
import app.media.database.MediaDatabase;
import app.ui.playlist.PlaylistAdapter;
import app.video.folder.FolderInfo;
import app.video.menu.VideoListAdapter;
import app.video.ui.handlers.VideoFolderFragment;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.R;

import java.util.ArrayList;

public class AllVideoFragment extends Fragment {

    public static Context context;
    public static RecyclerView recyclerView;
    public static ConstraintLayout loadingLayout;
    public static VideoListAdapter videoAdapter;
    public View view;

    @Override
    public void onResume() {
        super.onResume();
        PlaylistAdapter.tintIcons = true;
        // Clearing the last folder makes the following work cover all folders rather than one.
        MediaScanner.lastVideoFolder = "";
        // Any cached videos skip the scan path entirely and go straight to binding.
        if (AppState.allVideos.size() == 0) {
            AppState.videoFolders = MediaScanner.getFoldersVideos();
            // When the device has no video folders nothing else runs, so the loading layout keeps
            // its current visibility.
            if (AppState.videoFolders.size() != 0) {
                AppState.checkedVideoFolders = MediaDatabase.getCheckedFolders(false);
                if (AppState.checkedVideoFolders.size() != 0) {
                    // The "allVideo" query tells the background task to gather videos from every
                    // checked folder.
                    MediaScanner.lastVideoQuery = "allVideo";
                    MediaScanner.lastVideoFolder = "";
                    new VideoScanTask().execute();
                } else {
                    // No folders chosen yet: let the user pick them
                    ArrayList<FolderInfo> folders = AppState.videoFolders;
                    // folders was just taken from videoFolders, which the enclosing check found
                    // non-empty, so the toast shows only if it changed in between.
                    if (folders != null && folders.size() != 0) {
                        FolderSelectAdapter adapter = new FolderSelectAdapter(MainActivity.currentActivity, folders);
                        // The picker's recycler view and dialog are statics of
                        // VideoFolderFragment, so that fragment must already have created them.
                        VideoFolderFragment.folderRecyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        VideoFolderFragment.folderDialog.show();
                    } else {
                        Toast.makeText(MainActivity.currentActivity, "No video found", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            bindVideoAdapter();
        }
    }

    public static void bindVideoAdapter() {
        // Hides the loading layout shown while a scan runs, then binds a new adapter to the
        // current video list.
        if (loadingLayout.getVisibility() == View.VISIBLE) {
            loadingLayout.setVisibility(View.GONE);
        }
        videoAdapter = new VideoListAdapter(context, AppState.allVideos, "AllVideoFragment");
        recyclerView.setAdapter(videoAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_all_video, container, false);

        context = getActivity();
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        // Orientation 1 is vertical and the list is not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), 1, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        PreferenceManager.getDefaultSharedPreferences(getActivity());
        loadingLayout = (ConstraintLayout) view.findViewById(R.id.loading_layout);

        return view;
    }
}
