/*
 * Shows the Private Files screen: a two-tab pager of private videos and private video folders,
 * plus a horizontal row of recently played videos. onCreate inflates the layout, sets the toolbar
 * with an up arrow and stores the activity and views in fields, several of them static. onResume
 * then builds the pager and reloads the recent list from MediaDatabase each time the screen
 * returns. The back key and the up arrow both end in AppExitHandler.handleBack, and onDestroy
 * drops the static references only when they still belong to this instance.
 */
package com.valvivo.av_players.ui.Video.PrivetVideo;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.media.database.MediaDatabase;
import app.audio.ui.EmptyPageChangeListener;
import app.audio.ui.TabPagerAdapter;
import app.audio.ui.ThemeHelper;
import app.ui.video.PlaylistEntry;
import app.video.list.AllVideoFragment;
import app.video.list.LastPlayedComparator;
import app.video.list.MiniVideoAdapter;
import app.video.list.VideoFolderFragment;

import com.valvivo.av_players.AppExitHandler;
import com.valvivo.av_players.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public class PrivetVideoActivity extends AppCompatActivity {
    public TabLayout tabLayout;
    public static Activity activity;
    public TabPagerAdapter pagerAdapter;
    public static RecyclerView recentRecyclerView;
    /**
     * Shared across instances and replaced on each resume; the earlier list is emptied first, so
     * anything still holding it sees no entries.
     */
    public static ArrayList<PlaylistEntry> recentList = new ArrayList<>();
    public ViewPager viewPager;
    public static ConstraintLayout recentLayout;
    @Override
    public void onBackPressed() {
        AppExitHandler.handleBack(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // the pager adapter is rebuilt on every resume
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.fragments.add(new AllVideoFragment());
        pagerAdapter.titles.add("Private video");
        pagerAdapter.fragments.add(new VideoFolderFragment());
        pagerAdapter.titles.add("Private video folder");
        viewPager.setPageTransformer(true, new EmptyPageChangeListener());
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        // Builds the tabs from the adapter just attached, so it has to come after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        // recent
        if (recentList.size()>0){
            recentList.clear();
        }
        // The query result replaces the list outright rather than refilling the cleared one.
        recentList = MediaDatabase.getVideos("PlayListDetails", "", "recentPlay", true);
        // The recent row needs at least three entries: with two it is hidden, with three it shows.
        if (recentList.size() > 2) {
            recentLayout.setVisibility(View.VISIBLE);
            // Below Android 7.0 the list keeps the order the database returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Collections.sort(recentList, LastPlayedComparator.INSTANCE);
            }
            MiniVideoAdapter adapter = new MiniVideoAdapter(activity, recentList);
            recentRecyclerView.setAdapter(adapter);
            recentRecyclerView.setHasFixedSize(true);
            // One span in horizontal orientation gives a single row that scrolls sideways.
            recentRecyclerView.setLayoutManager(new GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false));
        } else {
            recentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the toolbar up arrow through the same exit handling as the back key.
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);
        setContentView(R.layout.activity_privet_video);
        Toolbar toolbarss = findViewById(R.id.toolbars);
        setSupportActionBar(toolbarss);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle("Private Files");

        // Set before onResume runs, which passes it as the context for the recent adapter and its
        // layout manager.
        activity = this;
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        recentRecyclerView = findViewById(R.id.recent_recyclerview);
        recentLayout = findViewById(R.id.recent_layout);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only this screen's own views are dropped; a Private Files screen opened after it keeps its.
        if (activity == this) {
            activity = null;
            recentRecyclerView = null;
            recentLayout = null;
        }
    }
}
