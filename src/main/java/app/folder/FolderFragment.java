/*
 * Lists audio folders in a vertical RecyclerView built from the shared AppState.musicList.
 * onCreateView has to run first, since it sets the static context and recyclerView that onResume
 * reads. Each resume scans again when the list is empty, sorts it by name on API 24 and later,
 * clears ads and installs a fresh adapter. Each pause empties the list, so the next resume scans
 * again.
 */
package app.folder;

import android.content.Context;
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
import app.ads.nativetemplate.NativeAdManager;

import com.valvivo.av_players.R;

public class FolderFragment extends Fragment {
    public static RecyclerView recyclerView;
    public static Context context;
    public static FolderAdapter adapter;


    public void onPause() {
        super.onPause();
        String str = AppState.currentSongPath;
        if (AppState.musicList.size() != 0) {
            // Emptying the shared list here makes Z rescan the audio tracks the next time it runs.
            // The adapter showing it is told, as Z sets no new one when the rescan finds nothing.
            AppState.musicList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void onResume() {
        super.onResume();
        String str = AppState.currentSongPath;
        if (AppState.musicList.size() == 0) {

            AppState.musicList = MediaScanner.getAudioTracks();
        }
        // When the scan finds no tracks, nothing is installed and the previous adapter stays on
        // the RecyclerView.
        if (AppState.musicList.size() != 0) {


            // List.sort exists only from API 24, so older devices keep the scanned order.
            if (Build.VERSION.SDK_INT >= 24) {
                AppState.musicList.sort(FolderNameComparator.INSTANCE);
            }

            NativeAdManager.clearAds();
            adapter = new FolderAdapter(context, AppState.musicList);
            recyclerView.setAdapter(adapter);
        }
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_folder, viewGroup, false);
        context = j();
        recyclerView = inflate.findViewById(R.id.recyclerViewFolderFragment);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(j(), 1, false));

        return inflate;
    }

}
