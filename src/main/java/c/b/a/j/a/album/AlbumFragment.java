package c.b.a.j.a.album;

import android.os.Build;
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

import com.valvivo.av_players.R;

import java.util.ArrayList;
import java.util.Objects;

public class AlbumFragment extends Fragment {
	public static RecyclerView recyclerView;
	public static AlbumAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_album, container, false);
		recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(j(), 1, false));
		((SimpleItemAnimator) Objects.requireNonNull(recyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
		return view;
	}

	@Override
	public void onResume() {
                super.onResume();
		// Albums are built only while albums is empty. For each album name, the first track
		// seen is kept and later tracks with that name are skipped. For example, tracks A1, B1, A2
		// give the albums A (from A1) and B.
		if (AppState.albums.size() == 0) {
			ArrayList<String> lists = new ArrayList<>();
			for (int i = 0; i < AppState.allSongs.size(); i++) {
				if (!lists.contains(AppState.allSongs.get(i).album)) {
					AppState.albums.add(new Album(AppState.allSongs.get(i).album, AppState.allSongs.get(i).path,AppState.allSongs.get(i).albumArt));
					lists.add(AppState.allSongs.get(i).album);
				}
			}
		}
                
		// With no tracks, no adapter is set.
		if (AppState.albums.size() != 0) {
			// List.sort exists only from API 24, so older devices keep the order in which tracks
			// were found.
			if (Build.VERSION.SDK_INT >= 24) {
				AppState.albums.sort(AlbumNameComparator.INSTANCE);
			}
			// Ads are cleared before the new adapter replaces the old one.
			NativeAdManager.clearAds();
			adapter = new AlbumAdapter(j(), AppState.albums);
			recyclerView.setAdapter(adapter);
			
		}
	}
}
