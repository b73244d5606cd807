/*
 * Shows every video from MediaDatabase in a vertical list, with a loading layout and an
 * empty-state text. onCreateView inflates the layout and stores the context and views in static
 * fields. onResume then calls loadVideos, which queries the database, hides the loading layout and
 * installs a fresh VideoAdapter. Because loadVideos is static and reads those fields, it can only
 * run after onCreateView has set them; otherwise it throws NullPointerException.
 */
package app.video.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.database.MediaDatabase;
import app.ui.video.PlaylistEntry;

import com.valvivo.av_players.R;

import java.util.ArrayList;

public class AllVideoFragment extends Fragment {


    /**
     * These are static, so all instances share one value, and each onCreateView overwrites them
     * with the newest view's objects.
     */
    public static Context context;
    public static ArrayList<PlaylistEntry> videos;
    public static RecyclerView recyclerView;
    public static ConstraintLayout loadingLayout;
    public static TextView emptyText;
    public View rootView;


    @Override
    public void onResume() {
        super.onResume();
        videos = new ArrayList<>();

        loadVideos();
    }

    public static void loadVideos() {
        videos = MediaDatabase.getVideos("allVideo",
                "", "", true);
        if (loadingLayout.getVisibility() == View.VISIBLE) {
            loadingLayout.setVisibility(View.GONE);
        }
        recyclerView.setAdapter(new VideoAdapter(context, videos));
        emptyText.setVisibility(videos.size() == 0 ? View.VISIBLE : View.GONE);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_all_video, container, false);

        context = j();


        emptyText = rootView.findViewById(R.id.no_found_tv);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(j(), LinearLayoutManager.VERTICAL, false));
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        return rootView;
    }


}
