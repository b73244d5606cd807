/*
 * Lists the videos of one folder, whose display name and path are read from default shared
 * preferences under videoFolderName and videoFolderPath. Each onResume rebinds the static views
 * and activity, raises AppState.isLoading, records a folder-detail query in MediaScanner and
 * starts a fresh VideoScanTask, and onPause lowers the flag again. The static showFolderList hides
 * the loading view and shows AppState.categoryVideos in a vertical list.
 */
package com.valvivo.av_players.ui.Video.VideoCategoryDetails;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.ui.AppState;
import app.audio.ui.MediaScanner;
import app.audio.ui.ThemeHelper;
import app.audio.ui.VideoScanTask;
import app.video.menu.VideoListAdapter;

import com.valvivo.av_players.R;

import java.util.Objects;

public class VideoCategoryDetailsActivity extends AppCompatActivity {
    public static RecyclerView recyclerView;
    public static VideoListAdapter adapter;
    public static Activity activity;
    public static ConstraintLayout loadingLayout;
    public static  SharedPreferences preferences;


    /**
     * This relies on the static views and activity set in onResume, so it must not run before
     * then. With no entries in AppState.categoryVideos, the list keeps whatever adapter it
     * already had.
     */
    public static void showFolderList(){
        if ( loadingLayout.getVisibility() == LinearLayout.VISIBLE)
        {
            loadingLayout.setVisibility(LinearLayout.GONE);
        }
        if(AppState.categoryVideos.size() !=0) {
            // Each call builds a new adapter, replacing whatever list was shown before.
            adapter = new VideoListAdapter(activity, AppState.categoryVideos, "");
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);
        setContentView(R.layout.activity_video_folder_details);
        Toolbar toolbar = findViewById(R.id.toolbars);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, so leaving the screen lowers the flag that returning raises again.
        AppState.isLoading = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        AppState.isLoading = true;
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        recyclerView = findViewById(R.id.recyclerview);
        loadingLayout = findViewById(R.id.loading_layout);
        activity = this;
       // A missing preference yields an empty title rather than null.
       String folderName = preferences.getString("videoFolderName","");
        getSupportActionBar().setTitle(folderName);
        // Both scanner fields are written before the task below is started.
        MediaScanner.lastVideoQuery = "FolderDetail";
        MediaScanner.lastVideoFolder = preferences.getString("videoFolderPath","");
        // A new task is started on every resume, so returning to the screen scans the folder
        // again.
        new VideoScanTask().execute();
    }
}
