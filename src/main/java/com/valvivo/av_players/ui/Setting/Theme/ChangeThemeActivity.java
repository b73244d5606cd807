/*
 * Shows a theme picker: a horizontal row of eight color swatches above a tabbed preview of four
 * music list fragments, which the static applyTheme recolors. The preview views are kept in static
 * fields so applyTheme can reach them without an instance, which means it depends on onCreate
 * having run first. Back, the toolbar up arrow and onPause all end in AppExitHandler.handleBack,
 * and each of these paths first re-checks the drawer menu item at MainActivity.audioLoaded when
 * the navigation view exists.
 */
package com.valvivo.av_players.ui.Setting.Theme;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.b.a.j.a.album.AlbumFragment;
import app.audio.ui.AppUtils;
import app.audio.ui.EmptyPageChangeListener;
import app.audio.ui.AppState;
import app.audio.ui.ThemeHelper;
import app.folder.FolderFragment;
import app.ui.artist.ArtistFragment;
import app.ui.theme.ColorAdapter;
import app.ui.theme.ColorItem;
import app.ui.theme.NoopTouchListener;
import app.ui.theme.SongsAdapter;
import app.ui.theme.SongsFragment;
import app.ui.theme.ThemeApplyListener;
import app.ui.theme.ThemeCheckListener;

import com.valvivo.av_players.AppExitHandler;
import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.R;
import com.valvivo.av_players.ui.MyFunctions.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Objects;

public class ChangeThemeActivity extends AppCompatActivity {

    /**
     * The static view fields point at views of the most recent onCreate. applyTheme dereferences
     * them without null checks, so it may only run after onCreate has assigned them.
     */
    public static ConstraintLayout dummyConstraintLayout;
    public static ConstraintLayout miniPlayerLayout;
    public static ConstraintLayout contentLayout;
    public static TabLayout tabLayout;
    public static Button actionButton;
    /**
     * The color fields start from the current theme's attributes in onCreate and are overwritten
     * by applyTheme, so they always hold the colors last shown in the preview.
     */
    public static int themeIndex, primaryDarkColor, textDarkColor, textMediumColor, accentColor;
    public SharedPreferences preferences;
    public ColorAdapter themeAdapter;
    public CustomViewPager viewPager;
    public RecyclerView themeRecyclerView;
    public ArrayList<ColorItem> themeItems;
    public ChangeThemeActivity.ThemePagerAdapter pagerAdapter;
    public static CheckBox themeCheckBox;
    public SharedPreferences.Editor preferencesEditor;
    public static Activity hostActivity;

    @Override
    public void onBackPressed() {
      // Exit handling runs before the menu re-check, so the drawer item is restored even after
      // handleBack has started leaving the screen.
      AppExitHandler.handleBack(this);
        if( MainActivity.navigationView!=null)
            MainActivity.navigationView.getMenu().getItem(MainActivity.audioLoaded).setChecked(true);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs before setContentView, so any theme it sets is used when the layout below is
        // inflated.
        ThemeHelper.applyTheme(this);
        setContentView(R.layout.activity_change_theme);
        setSupportActionBar( findViewById(R.id.toolbars));
        // Throws NullPointerException if the toolbar did not install an action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Choose Theme");
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplication());
        preferencesEditor = preferences.edit();
        hostActivity = this;


        themeItems = new ArrayList<>();

        AppUtils.getThemeColor(hostActivity,new int[]{R.attr.colorPrimary});
        primaryDarkColor = AppUtils.getThemeColor(hostActivity,new int[]{R.attr.colorPrimaryDark});
        textDarkColor = AppUtils.getThemeColor(hostActivity,new int[]{R.attr.textDark});
        textMediumColor = AppUtils.getThemeColor(hostActivity,new int[]{R.attr.textMedium});
        accentColor = AppUtils.getThemeColor(hostActivity,new int[]{R.attr.colorAccent});

        // The adapter is bound to the list while it is still empty. The eight swatches are added
        // at the end of onCreate, before the first layout pass, so they appear without a notify
        // call.
        themeAdapter = new ColorAdapter(this, themeItems);
        themeRecyclerView = this.findViewById(R.id.theme_recycler_view);
        themeRecyclerView.setAdapter(themeAdapter);
        themeRecyclerView.setHasFixedSize(true);
        // A span count of 1 with HORIZONTAL orientation lays the swatches out as a single
        // scrolling row.
        themeRecyclerView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));

        dummyConstraintLayout = findViewById(R.id.dummy_constraint_layout);
        miniPlayerLayout = findViewById(R.id.miniPlayerConstraintLayout);
        contentLayout = findViewById(R.id.constraintLayout9);
        viewPager = findViewById(R.id.view_pagers);
        tabLayout = findViewById(R.id.tab_layout);
        themeCheckBox = findViewById(R.id.checkBox);
        pagerAdapter = new ThemePagerAdapter(getSupportFragmentManager());
        // Tab order follows insertion order, and each title is added right after its fragment so
        // both lists stay the same length. getPageTitle indexes titles by the page position.
        pagerAdapter.fragments.add(new SongsFragment());
        pagerAdapter.titles.add("All Songs");

        pagerAdapter.fragments.add(new AlbumFragment());
        pagerAdapter.titles.add("Album");
        pagerAdapter.fragments.add(new ArtistFragment());
        pagerAdapter.titles.add("ARTIST");
        pagerAdapter.fragments.add(new FolderFragment());
        pagerAdapter.titles.add("Folder");
        // Passing true reverses the drawing order of the pages for the transformer.
        viewPager.setPageTransformer(true,new EmptyPageChangeListener());
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        tabLayout.setupWithViewPager(viewPager);
        viewPager.swipeDisabled = Boolean.TRUE;
        actionButton = findViewById(R.id.button);

          // The first child of TabLayout is the strip that holds one view per tab, so the loop
          // gives each tab view the NoopTouchListener instance.
          LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);

        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            linearLayout.getChildAt(i).setOnTouchListener(NoopTouchListener.instance);
        }
        actionButton.setOnClickListener(new ThemeApplyListener( this));
        themeCheckBox.setOnCheckedChangeListener(new ThemeCheckListener(this));

        // Swatches are added in resource order dark_0 through dark_7, so list position k maps to
        // dark_k.
        themeItems.add(new ColorItem(R.color.dark_0));
        themeItems.add(new ColorItem(R.color.dark_1));
        themeItems.add(new ColorItem(R.color.dark_2));
        themeItems.add(new ColorItem(R.color.dark_3));
        themeItems.add(new ColorItem(R.color.dark_4));
        themeItems.add(new ColorItem(R.color.dark_5));
        themeItems.add(new ColorItem(R.color.dark_6));
        themeItems.add(new ColorItem(R.color.dark_7));


    }

    @Override
    public boolean onSupportNavigateUp() {
        // The menu re-check also runs again inside onBackPressed, so the up arrow performs it
        // twice.
        if( MainActivity.navigationView!=null)
            MainActivity.navigationView.getMenu().getItem(MainActivity.audioLoaded).setChecked(true);
        onBackPressed();
        return true;
    }


    /**
     * Stores the new colors before painting. contentLayout reads primaryDarkColor, which at that
     * point already equals colorPrimaryDark_. For example, a call with accent A and dark D paints
     * dummyConstraintLayout with A, paints the mini player and content with D, and sets the
     * checkbox text to D.
     */
    public static void applyTheme(int colorPrimary_, int colorPrimaryDark_, int textDark, int textMedium, int colorAccent_) {
        primaryDarkColor = colorPrimaryDark_;
        textDarkColor = textDark;
        textMediumColor = textMedium;
        accentColor = colorAccent_;

        miniPlayerLayout.setBackgroundColor(colorPrimaryDark_);
        dummyConstraintLayout.setBackgroundColor(colorAccent_);
        contentLayout.setBackgroundColor(primaryDarkColor);
        tabLayout.setSelectedTabIndicatorColor(textDarkColor);
        tabLayout.setTabTextColors(TabLayout.f(primaryDarkColor, textDarkColor));
        themeCheckBox.setTextColor(primaryDarkColor);

        // Unlike recyclerView below, SongsFragment.layout is used without a null check, so the
        // songs fragment's layout must already exist.
        SongsFragment.layout.setBackgroundColor(accentColor);

        // Skipped while the songs list has no RecyclerView; otherwise it gets a new SongsAdapter
        // over AppState.allSongs.
        if (SongsFragment.recyclerView != null) {
            // Replacing the adapter instead of only notifying it makes every song row be created
            // again.
            SongsFragment.adapter = new SongsAdapter(hostActivity, AppState.allSongs);
            SongsFragment.recyclerView.setAdapter(SongsFragment.adapter);
           SongsFragment.adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
          // Any pause, including switching apps, runs the same exit path as the back button.
          onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The page count is fragments.size(), so titles must hold at least as many entries, or
     * getPageTitle throws IndexOutOfBoundsException.
     */
    public static class ThemePagerAdapter extends FragmentPagerAdapter {
        /**
         * The public lists are filled directly by the activity before setAdapter. Changes made
         * after that need notifyDataSetChanged.
         */
        public ArrayList<Fragment> fragments;
        public ArrayList<String> titles;


        public ThemePagerAdapter(FragmentManager fm) {
            super(fm);
            this.fragments = new ArrayList<>();
            this.titles = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        //getTitle
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {

            // Returns the prebuilt instance. FragmentPagerAdapter only calls this when the manager
            // has no fragment for that position yet.
            return fragments.get(position);
        }
    }


}
