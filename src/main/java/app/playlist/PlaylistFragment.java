/*
 * Builds the playlists screen: three fixed cards for favourites, most listened and recent songs,
 * an add icon, and a one-column grid of user playlists. Each resume sizes the header layout from
 * the screen width, reloads playlists from MediaDatabase through refreshPlaylists, and wires the
 * card and icon listeners. It then sets PlaylistAdapter.enabled, which pause clears. onCreateView
 * has to run before onResume, because rootView is read there.
 */
package app.playlist;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.ui.AppState;
import app.media.database.MediaDatabase;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.R;

public class PlaylistFragment extends Fragment {
    public static RecyclerView recyclerView;
    public static PlaylistAdapter adapter;
    public static SharedPreferences preferences;
    public View rootView;

    public void onPause() {
        super.onPause();
        PlaylistAdapter.enabled = false;
    }

    public void onResume() {
        super.onResume();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        MainActivity.currentActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The height is a third of the screen width less 40 pixels, plus 60. At 1080 pixels wide,
        // (1080 - 40) / 3 = 346, so the layout becomes 406 pixels tall.
        int i = (displayMetrics.widthPixels - 40) / 3;
        ViewGroup.MarginLayoutParams marginLayoutParams =
                (ConstraintLayout.LayoutParams) ((ConstraintLayout) this.rootView.findViewById(R.id.listFragmentConstraintLayout)).getLayoutParams();
        marginLayoutParams.height = i + 60;
        ((ConstraintLayout) this.rootView.findViewById(R.id.listFragmentConstraintLayout)).setLayoutParams(marginLayoutParams);
        recyclerView = this.rootView.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        requireActivity().getIntent().getStringExtra("playListName");
        preferences = PreferenceManager.getDefaultSharedPreferences(j());
        preferences.edit();
        refreshPlaylists();

        ((CardView) this.rootView.findViewById(R.id.favorite_songs_cardView)).setOnClickListener(new FavoriteClickListener(this));
        ((CardView) this.rootView.findViewById(R.id.new_songs_cardView)).setOnClickListener(new MostListenedClickListener(this));
        ((CardView) this.rootView.findViewById(R.id.history_songs_cardView)).setOnClickListener(new RecentClickListener(this));
        ((ImageView) this.rootView.findViewById(R.id.addIMG)).setOnClickListener(new AddPlaylistClickListener(this));
        // Set last, after the list and the listeners are in place.
        PlaylistAdapter.enabled = true;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_playlist, viewGroup, false);
        return this.rootView;
    }

    /**
     * Depends only on static state. It reads MainActivity.currentActivity and the static
     * recyclerView, so it must not run before onResume has set that view. It replaces
     * AppState.playlists with a fresh database list, then installs a new adapter and a
     * single-column grid.
     */
    public static void refreshPlaylists() {
        AppState.playlists.clear();
        AppState.playlists = MediaDatabase.getPlaylists();
        adapter = new PlaylistAdapter(MainActivity.currentActivity, AppState.playlists);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(MainActivity.currentActivity, 1));
        adapter.notifyDataSetChanged();
    }

}
