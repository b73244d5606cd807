/*
 * Lists artists collected from AppState.allSongs. onCreateView sets up a vertical RecyclerView.
 * Each onResume fills the shared AppState.artists when it is empty, sorts it where possible and
 * attaches a new ArtistAdapter. Because AppState.artists is static state, the rows persist across
 * resumes and fragment instances.
 */
package app.ui.artist;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.audio.ui.AppState;
import app.ads.nativetemplate.NativeAdManager;

import com.valvivo.av_players.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Shows one row per distinct artist in AppState.allSongs, sorted by name where the
 * platform allows.
 */
public class ArtistFragment extends Fragment {
    public RecyclerView recyclerView;
    /**
     * Names already added during the current rebuild; cleared before each pass so contains() only
     * checks names seen in this scan.
     */
    public ArrayList<String> addedNames = new ArrayList<>();
    /**
     * Static so other classes, such as ArtistNameComparator, can reach it; replaced on every
     * resume that has at least one artist.
     */
    public static ArtistAdapter adapter;
    public static SharedPreferences prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_artist, container, false);
        
        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(j(), RecyclerView.VERTICAL, false));

        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Fails fast if no animator is set; the cast then relies on the default
        // SimpleItemAnimator, and turning off change animations means rebound rows are not
        // cross-faded.
        Objects.requireNonNull(itemAnimator);
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);

        prefs = PreferenceManager.getDefaultSharedPreferences(j());
        prefs.edit();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The artist list is built only while artists is empty; once filled, later calls reuse
        // it as it is.
        if (AppState.artists.size() == 0) {
            addedNames.clear();

            for (int i = 0; i < AppState.allSongs.size(); i++) {
                // addedNames drops repeats: ringtone artists [A, B, A] give artists [A, B].
                if (!addedNames.contains(AppState.allSongs.get(i).artist)) {
                    AppState.artists.add(new Artist(AppState.allSongs.get(i).artist));
                    addedNames.add(AppState.allSongs.get(i).artist);
                }
            }
        }

        // With no songs the list stays empty and no adapter is set here, so the RecyclerView keeps
        // whatever adapter it already had, or none.
        if (AppState.artists.size() != 0) {
            // List.sort needs API 24; below that the artists keep the order in which they first
            // appear in allSongs.
            if (Build.VERSION.SDK_INT >= 24) {
                AppState.artists.sort(ArtistNameComparator.BY_NAME);
            }

            // The ad manager is reset before the new adapter starts binding rows and requesting
            // ads by position.
            NativeAdManager.reset();

            // A new adapter on each resume, wrapping the same AppState.artists list object.
            adapter = new ArtistAdapter(j(), AppState.artists);
            recyclerView.setAdapter(adapter);
        }
    }
}
