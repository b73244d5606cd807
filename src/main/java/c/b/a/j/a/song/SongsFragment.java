/*
 * Shows every song in AppState.allSongs in a vertical list. onCreateView builds the RecyclerView
 * and stores it and the context in static fields. Each onResume then calls loadSongs, which clears
 * the cached ads and installs a new SongAdapter, so the rows are rebound to the current allSongs
 * and the current playing song. Because these fields are static, loadSongs can also be called from
 * other code once a view exists.
 */
package c.b.a.j.a.song;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.audio.ui.AppState;
import app.ads.nativetemplate.NativeAdManager;

import com.google.android.gms.ads.nativead.NativeAd;
import com.valvivo.av_players.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SongsFragment extends Fragment {
	public static Context context;
	public static List<NativeAd> nativeAds=new ArrayList<>();
	public static SongAdapter adapter;
	public static RecyclerView recyclerView;
	
        /**
         * Needs recyclerView to be set first, since it dereferences it. Ads are cleared and a
         * fresh adapter over allSongs replaces the old one.
         */
        public static void loadSongs(Context context) {
            NativeAdManager.clearAds();
            adapter = new SongAdapter(context, AppState.allSongs);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view=inflater.inflate(R.layout.fragment_songs, container, false);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
            // setHasFixedSize tells RecyclerView that changes to the items do not change its own
            // size.
            recyclerView.setHasFixedSize(true);
            // 1 is LinearLayoutManager's vertical orientation, and false keeps items in top-down
            // order.
            recyclerView.setLayoutManager(new LinearLayoutManager(j(), 1, false));
            ((SimpleItemAnimator) Objects.requireNonNull(recyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
            // The context is stored statically so other code can call loadSongs without holding
            // the fragment.
            context=j();
            return view;
	}

	@Override
	public void onResume() {
                super.onResume();
		// Rebuilding the adapter on every resume picks up changes made to allSongs while the
		// fragment was hidden.
		loadSongs(j());
	}
        
        @Override
        public void onPause() {
            super.onPause();
        }
}
