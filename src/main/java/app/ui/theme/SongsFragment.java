/*
 * Hosts a preview list of all songs. Its layout, list and adapter are static, so other classes
 * such as ListTouchListener can reach them. onCreateView must run before onResume, which assumes
 * recyclerView is already set.
 */
package app.ui.theme;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.audio.ui.AppState;

import com.valvivo.av_players.R;

import java.util.Objects;

public class SongsFragment extends Fragment {

    public static ConstraintLayout layout;
    public View rootView;

    public static RecyclerView recyclerView;

    public static SongsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dummy_fragment_songs, container, false);

        layout = rootView.findViewById(R.id.dummy_fragment_layout);

        recyclerView = rootView.findViewById(R.id.recyclerview);

        // Tells RecyclerView that the list's own size does not depend on adapter content, so it
        // can skip some layout passes.
        recyclerView.setHasFixedSize(true);
        ((SimpleItemAnimator) Objects.requireNonNull(recyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
        // vertical, not reversed
        recyclerView.setLayoutManager(new LinearLayoutManager(j(), 1, false));

        recyclerView.setOnTouchListener(ListTouchListener.instance);

        return rootView;
    }

    @Override
    public void onResume() {
        // super-call flag
        mCalled = true;

        Context context = j();
        // Builds a new adapter over AppState.allSongs each time this runs, replacing the
        // static adapter.
        adapter = new SongsAdapter(context, AppState.allSongs);
        // Each resume rebinds the list to the current contents of AppState.allSongs.
        recyclerView.setAdapter(adapter);
        // refresh the list
        adapter.notifyDataSetChanged();
    }
}
