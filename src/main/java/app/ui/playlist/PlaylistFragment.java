/*
 * Fragment for the video playlist screen, with a horizontal strip of recently played videos above
 * a vertical list of playlists. onCreateView stores its views in static fields that the static
 * loadCategories and onResume then use, so onCreateView must run before either of them. Each
 * resume reloads the recent videos from the database, sorts them when the API level allows, and
 * then rebuilds the playlist list, putting the two built-in playlists first.
 */
package app.ui.playlist;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.ui.AppState;
import app.media.database.MediaDatabase;
import app.playlist.PlaylistItem;
import app.ui.video.PlaylistEntry;
import app.video.ui.handlers.MiniVideoAdapter;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.R;

import java.util.ArrayList;
import java.util.Collections;

public class PlaylistFragment extends Fragment {
    /**
     * These statics are assigned in onCreateView and keep pointing at the latest inflated views.
     */
    public static RecyclerView recentRecyclerView;
    public static Context context;
    public static RecyclerView playlistRecyclerView;
    public static PlaylistAdapter playlistAdapter;
    public static ConstraintLayout recentLayout;
    public View view;

    /**
     * Rebuilds the playlist list from table pvTB and shares it through
     * AppState.videoPlaylists.
     */
    public static void loadCategories() {
        // The new instance is not kept; the next line works through the static dbHelper.
        new MediaDatabase(MainActivity.currentActivity);
        // This empties the list that the previous adapter still shows, before a new one replaces
        // it.
        AppState.videoPlaylists.clear();
        byte[] emptyArtwork = new byte[0];
        SQLiteDatabase writableDatabase = MediaDatabase.dbHelper.getWritableDatabase();
        ArrayList<PlaylistItem> list = new ArrayList<>();
        // There is no selection or ordering, so every stored playlist comes back in the table's
        // natural order.
        Cursor cursor = writableDatabase.query("pvTB", new String[]{"name", "des", "image"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String description = cursor.getString(cursor.getColumnIndex("des"));
            byte[] image = cursor.getBlob(cursor.getColumnIndex("image"));
            list.add(new PlaylistItem(name, description, image));
        }
        cursor.close();
        // The list and videoPlaylists are now the same object, so the two inserts below both land
        // in it. Favorite goes to index 0, then Watch later to index 1, ahead of all stored
        // playlists.
        AppState.videoPlaylists = list;
        // Built-in playlists always come first
        list.add(0, new PlaylistItem("Favorite", "", emptyArtwork));
        AppState.videoPlaylists.add(1, new PlaylistItem("Watch later", "", emptyArtwork));
        // Each call builds a fresh adapter and layout manager instead of updating the old adapter.
        playlistAdapter = new PlaylistAdapter(MainActivity.currentActivity, AppState.videoPlaylists);
        playlistRecyclerView.setAdapter(playlistAdapter);
        // A grid with a span count of 1 lays the playlists out as a single vertical column.
        playlistRecyclerView.setLayoutManager(new GridLayoutManager(MainActivity.currentActivity, 1));
        playlistAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        PlaylistAdapter.tintIcons = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This enables row taps in PlaylistAdapter until onPause turns them off again.
        PlaylistAdapter.tintIcons = true;
        ArrayList<PlaylistEntry> recentPlays = AppState.recentVideos;
        if (recentPlays != null) {
            recentPlays.clear();
        }
        AppState.recentVideos = MediaDatabase.getVideos("PlayListDetails", "", "recentPlay", false);
        // The strip appears only for three or more recent entries: with 3 it shows, and with 2 it
        // is hidden.
        if (AppState.recentVideos.size() > 2) {
            recentLayout.setVisibility(View.VISIBLE);
            // Below API 24 the list keeps the order the database returned instead of newest-first.
            if (Build.VERSION.SDK_INT >= 24) {
                Collections.sort(AppState.recentVideos, RecentPlayComparator.INSTANCE);
            }
            MiniVideoAdapter recentAdapter = new MiniVideoAdapter(context, AppState.recentVideos);
            recentRecyclerView.setAdapter(recentAdapter);
            recentRecyclerView.setHasFixedSize(true);
            // Orientation 0 is horizontal, so the one-row grid scrolls sideways and is not
            // reversed.
            recentRecyclerView.setLayoutManager(new GridLayoutManager(context, 1, 0, false));
        } else {
            recentLayout.setVisibility(View.GONE);
        }
        loadCategories();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_video_playlist, container, false);
        context = getActivity();
        playlistRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recentRecyclerView = (RecyclerView) view.findViewById(R.id.recent_recyclerview);
        recentLayout = (ConstraintLayout) view.findViewById(R.id.recent_layout);
        ((ImageView) view.findViewById(R.id.add_img)).setOnClickListener(new CreatePlaylistListener(this));
        return view;
    }
}
