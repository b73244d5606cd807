/*
 * Shows the songs of one album, playlist or other category, with a header and a mini player for
 * the playback service. onResume reads the category and sender names from default shared
 * preferences and fills the header. It then starts a self-reposting UI-thread task: on the task's
 * second run it loads the song list once, and whenever needsLoad is true it builds the adapter;
 * every run mirrors the player state into the mini player. onPause cancels the task and resets its
 * counters, so each resume repeats the load sequence. The search box filters the loaded list by
 * title into the adapter's static list, leaving the full list intact.
 */
package com.valvivo.av_players.ui.Audio.CategoryDetails;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.category.PlayAllListener;
import app.ui.category.OpenSelectListener;
import app.ui.category.PlayPauseListener;
import app.ui.category.OpenPlayerListener;
import app.ui.category.ResumePlayerListener;
import app.ui.category.NextSongListener;
import app.ui.category.PreviousSongListener;
import app.ui.category.ImageAnimationListener;
import app.ui.category.NoOpListener;
import app.ui.category.SongAdapter;
import app.audio.listeners.SongItem;
import app.audio.ui.AppUtils;
import app.audio.ui.MediaScanner;
import app.audio.ui.MusicHelper;
import app.audio.ui.ThemeHelper;
import app.ads.nativetemplate.NativeAdManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.valvivo.av_players.AppExitHandler;
import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.R;
import com.valvivo.av_players.ui.MyFunctions.Service.PlayerService;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Implements the query listener so the toolbar search view can filter the list; much of the state
 * is static so the static setupList can reach the views and the activity.
 */
public class CategoryDetailsActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    /**
     * Static so setupList can attach an adapter without an instance; assigned in onCreate.
     */
    public static RecyclerView recyclerView;
    public TextView titleView, descriptionView;
    public Uri selectedUri;
    public ConstraintLayout infoLayout, loadingLayout;
    public Button addButton, removeButton;
    public ImageView playPauseButton, categoryPhoto, miniPreviousButton, miniNextButton, miniPlayButton;
    public static ConstraintLayout miniPlayerLayout;
    public ProgressBar miniProgressBar;
    public TextView miniTitleView, miniArtistView;
    /**
     * Assigned in onCreate and read in onResume, which the lifecycle always runs afterwards.
     */
    public static SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public static String categoryName, senderName, categoryPath;
    public static Activity activity;
    /**
     * Full loaded list; filtering never changes it, so clearing the query shows every song again.
     */
    public static ArrayList<SongItem> songs = new ArrayList<>();
    public static Handler handler = new Handler();
    /**
     * Holds the running refresh task so onPause can cancel its pending post.
     */
    public static Runnable updateTask;
    /**
     * firstLoad makes the list load happen once per resume; needsLoad, when true, makes the task
     * build the adapter and reveal the list.
     */
    public static boolean firstLoad = true, needsLoad;
    /**
     * updateDelay is the milliseconds between task runs; loadAttempts counts up to 1 to delay the
     * list load by one run.
     */
    public static int updateDelay, loadAttempts = 0;
    public static SongAdapter adapter;

    @Override
    public boolean onSupportNavigateUp() {
        // Back and up share this path: exit handling first, then pending preferences are written
        // only while this screen is marked visible.
        AppExitHandler.handleBack(this);

        if (MusicHelper.categoryDetailsVisible) {
            MusicHelper.applyPendingPrefs(editor);
        }

        // Returning true reports the up navigation as handled.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a pick made for request 101 that finished with RESULT_OK is used; cancelled picks
        // are ignored.
        if (resultCode == RESULT_OK && requestCode == 101) {
            selectedUri = intent.getData();
            Activity loadActivity = activity;
            // Uses the static activity set in onCreate; fails fast with this message if it is
            // null.
            Objects.requireNonNull(loadActivity,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            // The downsample strategy and CenterCrop make the picked image cover the target,
            // trimming any overflow.
            Glide.get(loadActivity).requestManagerRetriever.get(loadActivity).load(selectedUri).transform(DownsampleStrategy.CENTER_OUTSIDE, new CenterCrop()).into(null);
        }
    }

    @Override
    public void onBackPressed() {
        AppExitHandler.handleBack(this);

        if (MusicHelper.categoryDetailsVisible) {
            MusicHelper.applyPendingPrefs(editor);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated views take its attributes.
        ThemeHelper.applyTheme(CategoryDetailsActivity.this);

        setContentView(R.layout.activity_category_details);

        Toolbar toolbar = findViewById(R.id.toolbars);
        setSupportActionBar(toolbar);
        // Throws if no action bar was set; the up arrow leads to onSupportNavigateUp.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        loadingLayout = findViewById(R.id.loading_layout);
        recyclerView = findViewById(R.id.recyclerview);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = preferences.edit();
        // Stored statically for setupList and onActivityResult.
        activity = this;

        miniTitleView = findViewById(R.id.setMiniTitleTV);
        miniTitleView.setHorizontallyScrolling(true);
        miniTitleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A marquee only scrolls while the view is selected.
        miniTitleView.setSelected(true);

        miniArtistView = findViewById(R.id.setMiniArtistTV);
        miniPlayButton = findViewById(R.id.miniPlayBtn);
        miniPreviousButton = findViewById(R.id.miniPreviousBtn);
        miniNextButton = findViewById(R.id.miniNextBtn);
        playPauseButton = findViewById(R.id.play_pause_btn);
        categoryPhoto = findViewById(R.id.category_photo);
        titleView = findViewById(R.id.title_tv);
        descriptionView = findViewById(R.id.description_tv);
        infoLayout = findViewById(R.id.info_layout);
        addButton = findViewById(R.id.add_btn);
        removeButton = findViewById(R.id.remove_btn);
        miniProgressBar = findViewById(R.id.setMiniProgressBar);
        miniPlayerLayout = findViewById(R.id.miniPlayerConstraintLayout);
        ConstraintLayout categoryDetailsLayout = findViewById(R.id.category_details_activity);
        AppBarLayout toolbarLayout = findViewById(R.id.toolbar1);

        // One service intent is shared by the three mini-player control listeners.
        Intent playerService = new Intent(this, PlayerService.class);
        miniPlayButton.setOnClickListener(new PlayPauseListener(this, playerService));
        miniNextButton.setOnClickListener(new NextSongListener(this, playerService));
        miniPreviousButton.setOnClickListener(new PreviousSongListener(this, playerService));
        miniPlayerLayout.setOnClickListener(new OpenPlayerListener(this));
        playPauseButton.setOnClickListener(new ResumePlayerListener(this));
        addButton.setOnClickListener(OpenSelectListener.INSTANCE);
        removeButton.setOnClickListener(PlayAllListener.INSTANCE);
    }

    @Override
    public void onResume() {
        super.onResume();
        senderName = preferences.getString("SenderName", "");
        // With nothing stored, the screen falls back to the album layout.
        categoryName = preferences.getString("categoryName", "albumDetails");

        if (categoryName.equals("PlayListDetails")) {
            Objects.requireNonNull(getSupportActionBar()).setTitle("PlayList");

            // SRC_IN keeps only the icon's shape, painted in the theme accent colour.
            categoryPhoto.setColorFilter(AppUtils.getThemeColor(activity,
                                                                new int[]{R.attr.colorAccent}), PorterDuff.Mode.SRC_IN);

            if (senderName.equals("FavoriteSongs")) {
                categoryPhoto.setImageResource(R.drawable.favorite_32);
                titleView.setText(R.string.favorite_songs);
                descriptionView.setText(R.string.favorite_description);
            } else if (senderName.equals("mostListened")) {
                // Most-listened and recent lists hide the add button; favorites keep it.
                addButton.setVisibility(View.GONE);
                categoryPhoto.setImageResource(R.drawable.playlist);
                titleView.setText(R.string.most_listened);
                descriptionView.setText(R.string.most_listened_description);
            } else if (senderName.equals("recentPlay")) {
                addButton.setVisibility(View.GONE);
                categoryPhoto.setImageResource(R.drawable.history_songs);
                titleView.setText(R.string.recent_play);
                descriptionView.setText(R.string.recent_play_description);
            } else {
                // Any other sender is a named playlist, e.g. "Workout" gives the title "Workout
                // songs".
                categoryPhoto.setImageResource(R.drawable.playlist);
                titleView.setText(senderName + " songs");
                descriptionView.setText("Add your " + senderName + " songs to this playlist");
            }
        } else {
            if (categoryName.equals("albumDetails")) {
                // Padding is removed so the album art fills the view.
                categoryPhoto.setPadding(0, 0, 0, 0);
                categoryPath = preferences.getString("avPlayerCategoryPath", "");

                Log.d("categoryPath", "" + categoryPath);
                Uri uri = Uri.parse(categoryPath);
                // A path the retriever cannot open (none stored yet) gives no picture; the
                // retriever is released.
                byte[] picture = MusicHelper.extractEmbeddedArt(uri.toString());
                if (picture != null) {
                    Bitmap originalBitmap = BitmapFactory.decodeByteArray(picture, 0, picture.length);
                    ImageView categoryPhoto = this.categoryPhoto;
                    Animation fadeOut = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
                    Animation fadeIn = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
                    // The listener is given the decoded bitmap, the view and the fade-in
                    // animation, for use when the fade-out's events fire.
                    fadeOut.setAnimationListener(new ImageAnimationListener(this, this, originalBitmap, categoryPhoto, fadeIn));

                    categoryPhoto.startAnimation(fadeOut);

                    // Generate the palette of the album art in the background
                    Palette.Builder builder = new Palette.Builder(originalBitmap);
                    builder.generate(NoOpListener.INSTANCE);
                }

            }

            // In every non-playlist case the toolbar title is the sender name and the info block
            // is hidden.
            Objects.requireNonNull(getSupportActionBar()).setTitle(senderName);
            infoLayout.setVisibility(View.GONE);
        }

        // Rebuilds the menu, so onCreateOptionsMenu runs again and re-attaches the search
        // listener.
        invalidateOptionsMenu();

        MusicHelper.categoryDetailsVisible = true;
        MediaScanner.lastQuery = categoryName;

        // Periodically loads the song list and refreshes the mini player
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // Saves itself so onPause can remove its next post.
                        updateTask = this;
                        // Trace from a fresh resume: run 1 has loadAttempts 0, sets a 100 ms delay
                        // and raises the count to 1; run 2, about 100 ms later, sees 1 and loads
                        // the songs; later runs skip the load because firstLoad is false.
                        if (loadAttempts == 1) {
                            if (firstLoad) {
                                firstLoad = false;
                                MusicHelper.lastSenderName = "CategoryDetailsActivity";

                                // Clearing empties the old list object before the field moves to
                                // the new one, so anything still holding the old list sees it
                                // empty.
                                songs.clear();
                                songs = MusicHelper.getSongList(categoryName, senderName, false);
                            }
                        } else {
                            updateDelay = 100;
                            loadAttempts++;
                        }

                        // Until needsLoad becomes true the task keeps running every 100 ms; it is
                        // cleared right after the list is shown.
                        if (needsLoad) {
                            setupList();
                            // Once the list is shown, the refresh slows to once per second.
                            updateDelay = 1000;
                            needsLoad = false;
                            loadingLayout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }

                        // The queue head is shown as the current song, and the views are only
                        // rewritten when its title differs from the displayed one.
                        if (PlayerService.currentQueue != null &&
                            PlayerService.currentQueue.size() != 0 &&
                            !miniTitleView.getText().equals(PlayerService.currentQueue.get(0).title)) {
                            miniTitleView.setText(PlayerService.currentQueue.get(0).title);
                            miniArtistView.setText(PlayerService.currentQueue.get(0).artist);
                        }

                        if (PlayerService.mediaPlayer != null) {
                            if (PlayerService.mediaPlayer.isPlaying()) {
                                miniPlayerLayout.setVisibility(View.VISIBLE);
                                playPauseButton.setVisibility(View.GONE);
                                // Duration and position are both converted to whole seconds, e.g.
                                // 245000 ms gives a maximum of 245.
                                miniProgressBar.setMax(
                                        PlayerService.mediaPlayer.getDuration() / 1000
                                );
                                if (
                                        PlayerService.mediaPlayer != null) {
                                    int mCurrentPosition =
                                            PlayerService.mediaPlayer.getCurrentPosition() /
                                                    1000;
                                    miniProgressBar.setProgress(mCurrentPosition);
                                }

                                miniPlayButton.setImageResource(R.drawable.pause);
                            } else if (!MainActivity.serviceBound) {
                                miniPlayerLayout.setVisibility(View.GONE);
                                playPauseButton.setVisibility(View.VISIBLE);
                            } else {
                                // Paused while the service is bound: the mini player stays and
                                // shows the play icon.
                                miniPlayButton.setImageResource(R.drawable.play);
                            }
                        } else if (!MainActivity.serviceBound) {
                            miniPlayerLayout.setVisibility(View.GONE);
                            playPauseButton.setVisibility(View.VISIBLE);
                        }
                        // Reposts itself with 100 ms before the list is shown and 1000 ms after.
                        handler.postDelayed(this, updateDelay);
                    }
                }
        );
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the search view perform its default submit action.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Matching is case-insensitive substring on the title; an empty query matches every song,
        // e.g. "lo" matches "Hello".
        newText = newText.toLowerCase();
        ArrayList<SongItem> filteredSongs = new ArrayList<>();

        for (SongItem song : songs) {
            String songTitle = song.title.toLowerCase();

            if (songTitle.contains(newText)) {
                filteredSongs.add(song);
            }
        }

        RecyclerView.Adapter songAdapter = adapter;
        Objects.requireNonNull(songAdapter);

        // A fresh list replaces the adapter's static list, so songs itself stays unfiltered.
        SongAdapter.songs = new ArrayList<>();
        SongAdapter.songs.addAll(filteredSongs);

        songAdapter.notifyDataSetChanged();
        return true;
    }

    public static void setupList() {
        // Ads are cleared before a new adapter is built over the current songs list.
        NativeAdManager.clearAds();
        adapter = new SongAdapter(activity, songs);
        recyclerView.setAdapter(adapter);
        // Orientation 1 is vertical, and the layout is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, 1, false));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.category_details_main_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.search_option);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(this);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Removes only the pending post; a run already executing reposts nothing after this.
        handler.removeCallbacks(updateTask);

        MusicHelper.categoryDetailsVisible = false;
        MusicHelper.lastSenderName = "";

        needsLoad = false;
        // Resetting the counters and firstLoad makes the next resume wait one run and reload the
        // list.
        loadAttempts = 0;

        firstLoad = true;
    }
}
