/*
 * Lets the user pick items to add to a list, in one of two modes chosen by two stored preference
 * strings. When the strings match, it lists audio folders read from the database folder table;
 * otherwise it lists songs from AppState.allSongs that are not yet in AppState.filePaths. Buttons,
 * path lists, songs and preferences are public static fields that every onCreate rebuilds, so they
 * hold only the newest instance's state. The save menu item writes each pending path to favorites
 * or to the playlist named by the sender, then closes.
 */
package com.valvivo.av_players.ui.Audio.SelectActivity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Helpers;
import app.ui.select.CategoryAdapter;
import app.ui.select.CategoryItem;
import app.audio.listeners.SongItem;
import app.audio.select.HideSettingsClickListener;
import app.audio.select.SelectAllClickListener;
import app.audio.select.SongsAdapter;
import app.audio.ui.MusicHelper;
import app.audio.ui.AppState;
import app.audio.ui.ThemeHelper;
import app.media.database.MediaDatabase;
import app.media.database.MediaDatabase.DatabaseHelper;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.R;

import java.util.ArrayList;
import java.util.Objects;

public class SelectActivity extends AppCompatActivity {
    public static Button selectAllButton, saveButton;
    /**
     * pendingPaths is read here only by the save item; loadMedia fills selectedPaths with the
     * folders whose count is 1.
     */
    public static ArrayList<String> pendingPaths, selectedPaths;
    public static ArrayList<SongItem> songs;
    public static String senderName, categoryName;
    public static SharedPreferences prefs;
    public ArrayList<CategoryItem> mediaItems;
    public boolean ready = false;
    public Activity activity;
    public RecyclerView recyclerview;
    public CategoryAdapter mediaAdapter;
    public SongsAdapter songAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);
        setContentView(R.layout.activity_select);

        Toolbar toolbar = findViewById(R.id.toolbars);
        setSupportActionBar(toolbar);
        // requireNonNull throws when no action bar is set, so setSupportActionBar has to run
        // first.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("SelectSongs");


        activity = this;

        recyclerview = findViewById(R.id.recyclerview);
        selectAllButton = findViewById(R.id.select_btn);
        saveButton = findViewById(R.id.save_btn);

        saveButton.setOnClickListener(new HideSettingsClickListener(this));
        selectAllButton.setOnClickListener(new SelectAllClickListener(this));
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        pendingPaths = new ArrayList<>();
        selectedPaths = new ArrayList<>();
        songs = new ArrayList<>();

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        senderName = prefs.getString("selectSenderName","");
        categoryName = prefs.getString("selectCategoryName","");

        if (categoryName.equals(senderName)) {

            // Only the category "audio" sets this true; for any other category loadMedia lists no
            // folders, but it still deletes folders that no longer exist.
            boolean audio = true;
            if (categoryName.equals("audio")) {
                audio = true;
            } else {
                audio = false;
            }

            mediaItems = new ArrayList<>();
            loadMedia(audio);

        } else {
            Activity a = activity;
            // Keeps, in allSongs order, each song whose path is not already in AppState.filePaths;
            // contains is a linear scan, so the cost grows with both list sizes.
            for (int i = 0; i < AppState.allSongs.size(); i++) {
                if (!AppState.filePaths.contains(AppState.allSongs.get(i).path)) {
                    songs.add(AppState.allSongs.get(i));
                }
            }


            songAdapter = new SongsAdapter(a, songs);
            recyclerview.setAdapter(songAdapter);
            songAdapter.notifyDataSetChanged();
        }

    }

    /**
     * The toolbar's up arrow acts as back, and returning true marks the event handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void loadMedia(boolean audio) {
        // Both lists are cleared first, so a repeated call rebuilds them instead of adding
        // duplicates.
        selectedPaths.clear();
        mediaItems.clear();
        ConstraintLayout refreshLayout = findViewById(R.id.constraintLayout16);
        if (refreshLayout.getVisibility() == View.GONE) {
            refreshLayout.setVisibility(View.VISIBLE);
        }

        SQLiteDatabase database;
        DatabaseHelper dbHelper;

        // Relies on MediaDatabase.dbHelper being set before this activity opens.
        dbHelper = MediaDatabase.dbHelper;

        ArrayList<CategoryItem> songsPaths = new ArrayList<>();
        database = dbHelper.getWritableDatabase();
        // Reads every row of the folder table with no filter; the loop below does the filtering.
        Cursor cursor = database.query("fTB", MediaDatabase.folderColumns, null, null,
                null, null, null);

        // Keep existing audio folders; folders that no longer exist are removed from the database
        while (cursor.moveToNext()) {
            String audPath =
                    cursor.getString(cursor.getColumnIndex("path"));
            if (Helpers.fileExists(audPath)) {
                if (audio) {
                    // Only folders flagged audio = 1 are listed, and each CategoryItem is given
                    // its aHide value.
                    int aud = cursor.getInt(cursor.getColumnIndex("audio"));
                    int aHide = cursor.getInt(cursor.getColumnIndex("aHide"));
                    if (aud == 1) {
                        songsPaths.add(new CategoryItem(audPath, aHide));
                    }
                }
            } else {
                MediaDatabase.deleteFolder(audPath);
            }
        }
        cursor.close();

        mediaItems = songsPaths;

        // Marks as selected each folder item whose count is 1.
        for (int i = 0; i < mediaItems.size(); i++) {
            if (mediaItems.get(i).count == 1) {
                selectedPaths.add(mediaItems.get(i).name);
            }
        }

        mediaAdapter = new CategoryAdapter(MainActivity.currentActivity, mediaItems);
        recyclerview.setAdapter(mediaAdapter);
        mediaAdapter.notifyDataSetChanged();

        // The label shows select all unless every item is selected: with 3 items and 2 selected it
        // reads select all, and an empty list (0 equals 0) shows de-select all.
        if (selectedPaths.size() != mediaItems.size()) {
            selectAllButton.setText(getResources().getString(R.string.select_all));
        } else  {
            selectAllButton.setText(getResources().getString(R.string.de_select_all));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.select_activity_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        if (id == R.id.save) {
            // Each pending path goes to favorites when the sender is FavoriteSongs, and otherwise
            // to the playlist named senderName; finish runs after the last one, so with no pending
            // paths the activity stays open.
            for (int i = 0; i < pendingPaths.size(); i++) {
                if (senderName.equals("FavoriteSongs")) {
                    MusicHelper.toggleFavorite(activity, pendingPaths.get(i), senderName, false);
                } else {
                    MediaDatabase.addPlaylistSong(pendingPaths.get(i), senderName);
                }
                if (i == pendingPaths.size() - 1) {
                    finish();
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        String tag = AppState.currentSongPath;
    }

    @Override
    public void onResume() {
        super.onResume();
        String tag = AppState.currentSongPath;
    }
}
