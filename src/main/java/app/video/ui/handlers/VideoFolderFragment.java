/*
 * Builds the video screen from three tabs, a recent-playback strip and a folder-selection dialog.
 * Views and the dialog are placed in static fields, so the click listeners in this package can
 * reach them without holding the fragment. onCreateView must run before onResume, which rebuilds
 * the tabs, reloads and sorts the recent list, and starts a one-second TraceUpdate loop. onPause
 * removes that loop from the fragment's handler.
 */
package app.video.ui.handlers;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import app.ui.playlist.PlaylistFragment;
import app.audio.ui.EmptyPageChangeListener;
import app.audio.ui.TabPagerAdapter;
import app.media.database.MediaDatabase;
import app.ui.video.AllVideoFragment;
import app.ui.video.PlaylistEntry;
import app.video.folder.FolderListFragment;

import com.valvivo.av_players.MainActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Video screen with an all-videos tab, a folders tab and a playlists tab, a recent-playback
 * strip, and a folder-selection dialog shared through static fields.
 */
public class VideoFolderFragment extends Fragment {
    /**
     * Static so RecentItemComparator and other handlers can reach it. It is reassigned on every
     * onCreateView.
     */
    public static RecyclerView recentRecyclerView;
    public static ConstraintLayout recentLayout;
    public TabPagerAdapter pagerAdapter;

    public ViewPager viewPager;
    public TabLayout tabLayout;

    public static Context context;

    public Handler handler = new Handler();
    /**
     * Set by TraceUpdate to itself on each run, so onPause can remove the loop that is currently
     * posted.
     */
    public Runnable tickRunnable;


    /**
     * Built once per onCreateView. The select, select-all and close listeners all work on this
     * shared instance.
     */
    public static Dialog folderDialog;
    public static RecyclerView folderRecyclerView;
    public static Button closeButton, selectAllButton;

    public static MiniVideoAdapter recentAdapter;
    /**
     * Replaced on each onResume by the database result, and read by the adapter built from it.
     */
    public static ArrayList<PlaylistEntry> recentItems = new ArrayList<>();

    /**
     * Starts at -1, so the first tick with a selected tab always counts as a change.
     */
    public int CUR_TAB = -1;



    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(com.valvivo.av_players.R.layout.fragment_video, container, false);
        viewPager = root.findViewById(com.valvivo.av_players.R.id.view_pager);
        tabLayout = root.findViewById(com.valvivo.av_players.R.id.tab_layout);
        context = j();
        recentRecyclerView = root.findViewById(com.valvivo.av_players.R.id.recent_recyclerview);
        recentLayout = root.findViewById(com.valvivo.av_players.R.id.recent_layout);
        // Not cancelable, so only the close or confirm buttons dismiss it; back and outside taps
        // do not.
        folderDialog = new  Dialog(j());
        folderDialog.setContentView(com.valvivo.av_players.R.layout.dialog_show_folder_songs);
        folderDialog.setCancelable(false);

        folderRecyclerView = folderDialog.findViewById(com.valvivo.av_players.R.id.select_folder_recyclerView);
        folderRecyclerView.setLayoutManager(new LinearLayoutManager(j(), RecyclerView.VERTICAL, false));
        ((SimpleItemAnimator) Objects.requireNonNull(folderRecyclerView.getItemAnimator())).setSupportsChangeAnimations(false);

        TextView textView = folderDialog.findViewById(com.valvivo.av_players.R.id.textView14);
        textView.setText(j().getResources().getString(com.valvivo.av_players.R.string.select_video_folder));

        Button selectFolder = folderDialog.findViewById(com.valvivo.av_players.R.id.select_folder_btn);
        selectFolder.setOnClickListener(new SelectFolderClickListener(this));

        selectAllButton = folderDialog.findViewById(com.valvivo.av_players.R.id.select_all_btn);
        selectAllButton.setOnClickListener(new SelectAllClickListener(this));

        closeButton = folderDialog.findViewById(com.valvivo.av_players.R.id.close_btn);
        closeButton.setOnClickListener(DismissClickListener.INSTANCE);

        return root;
    }

    @Override
    public void onPause() {
        // Sets the flag that Fragment checks after onPause, in place of calling super.
        this.mCalled = true;
        handler.removeCallbacks(tickRunnable);
    }

    @Override
    public void onResume() {
        this.mCalled = true;
        // Marks the second bottom-navigation item as the current section.
        MainActivity.navigationView.getMenu().getItem(1).setChecked(true);
        ViewPager viewPager = this.viewPager;
        // A fresh adapter on every resume keeps the three tabs in a fixed order: Video, Folder,
        // Playlist.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        this.pagerAdapter = pagerAdapter;
        pagerAdapter.fragments.add(new AllVideoFragment());
        pagerAdapter.titles.add("Video");

        TabPagerAdapter pagerAdapter2 = this.pagerAdapter;
        pagerAdapter2.fragments.add(new FolderListFragment());
        pagerAdapter2.titles.add("Folder");
        pagerAdapter2.fragments.add(new PlaylistFragment());
        pagerAdapter2.titles.add("Playlist");

        viewPager.setPageTransformer(true, new EmptyPageChangeListener());
        viewPager.setAdapter(this.pagerAdapter);
        this.pagerAdapter.notifyDataSetChanged();
        this.tabLayout.setupWithViewPager(this.viewPager);

        // Clearing first also empties the list the previous recentAdapter still holds.
        if (recentItems != null)
            recentItems.clear();
        recentItems = MediaDatabase.getVideos("PlayListDetails", "", "recentPlay", false);

        // The strip appears only with three or more recent entries. Two or fewer hide it.
        if (recentItems.size() > 2) {
            recentLayout.setVisibility(View.VISIBLE);
            // List.sort needs API 24, so older devices keep the database's order.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                recentItems.sort(RecentItemComparator.INSTANCE);
            }
            recentAdapter = new MiniVideoAdapter(VideoFolderFragment.context, recentItems);
            recentRecyclerView.setAdapter(recentAdapter);
            recentRecyclerView.setHasFixedSize(true);
            // A one-row horizontal grid lays the cards out in a single scrolling strip.
            recentRecyclerView.setLayoutManager(new GridLayoutManager(VideoFolderFragment.context, 1, RecyclerView.HORIZONTAL, false));
        } else {
            recentLayout.setVisibility(View.GONE);
        }

        // Starts the tab-watching loop on the UI thread, using the same handler that onPause
        // clears.
        this.g().runOnUiThread(new TraceUpdate(this, tabLayout, handler));
    }
}

// Checks the selected tab every second and refreshes the options menu when it changes.
class TraceUpdate implements Runnable {
    /**
     * The tick writes CUR_TAB and tickRunnable on this fragment.
     */
    public VideoFolderFragment fragment;
    TabLayout tabLayout;
    Handler handler;

    public TraceUpdate(VideoFolderFragment fragment, TabLayout tabLayout, Handler handler) {
        this.fragment = fragment;
        this.tabLayout = tabLayout;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Records itself so onPause can remove this posted instance.
        this.fragment.tickRunnable = this;
        int selectedTabPosition = this.tabLayout.getSelectedTabPosition();
        // A refresh happens only when the tab changes, so a steady tab costs just a position read
        // each second.
        if (this.fragment.CUR_TAB != selectedTabPosition) {
            this.fragment.CUR_TAB = selectedTabPosition;
            MainActivity.videoTabPosition = selectedTabPosition;
            MainActivity.currentActivity.invalidateOptionsMenu();
        }
        // Re-posting itself keeps the loop running until onPause removes it from the handler.
        this.handler.postDelayed(this, 1000);
    }
}
