/*
 * Lists the video folders from MediaDatabase. Each onResume runs the query again. It then either
 * installs a new FolderListAdapter over the result and hides the empty text, or removes the
 * adapter and shows that text. onCreateView only inflates the layout and gives the RecyclerView a
 * vertical LinearLayoutManager.
 */
package app.video.list;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.database.MediaDatabase;
import app.video.folder.FolderInfo;
import app.video.folder.FolderListAdapter;

import com.valvivo.av_players.R;

import java.util.ArrayList;

/**
 * Lists video folders sorted case-sensitively by name. The query and adapter setup in onResume() use
 * recyclerView and emptyText, which onCreateView must already have set.
 */
public class VideoFolderFragment extends Fragment {


    public static final int defaultSortIndex = 0;
    public RecyclerView recyclerView;
    public FolderListAdapter adapter;
    public TextView emptyText;

    @Override
    public void onResume() {
        super.onResume();
        ArrayList<FolderInfo> videoFiles = MediaDatabase.getVideoFiles(true);

        // With no folders, the list is cleared and only the empty text shows.
        if (videoFiles.size() != 0) {
            // List.sort is available from API level 24, so on older devices the folders keep the
            // order the database returned.
            if (Build.VERSION.SDK_INT >= 24) {
                videoFiles.sort(NameComparator.BY_NAME);
            }

            adapter = new FolderListAdapter(j(), videoFiles);
            recyclerView.setAdapter(adapter);
            emptyText.setVisibility(View.GONE);
        } else {
            recyclerView.setAdapter(null);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_video_folder, container, false);
        emptyText = view.findViewById(R.id.no_found_tv);
        recyclerView = view.findViewById(R.id.recyclerVie);
        // setHasFixedSize tells the RecyclerView that adapter content changes do not alter its own
        // size, so it can skip re-measuring itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(j(), LinearLayoutManager.VERTICAL, false));

        return view;
    }
}
