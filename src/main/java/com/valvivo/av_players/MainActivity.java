/*
 * Runs the app's main screen: a drawer, a toolbar and a frame that holds the audio or video
 * fragment. It keeps the screen state in static fields such as selectedTab, preferences,
 * currentActivity and playerService, which other classes read directly. onCreate applies the
 * theme, wires the drawer toggle, and asks for storage permission before showing the audio
 * fragment; it also starts a Play Core update check. Menu actions sort AppState.allSongs with
 * persisted preferences, open the folder dialogs and filter song or video lists as the search text
 * changes. onResume and onPause start and stop a one-second tick on the main thread.
 */
package com.valvivo.av_players;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.main.DrawerNavigationListener;
import app.main.ParentFolderAscComparator;
import app.main.ParentFolderDescComparator;
import app.main.NameAscComparator;
import app.main.NameDescComparator;
import app.main.AlbumAscComparator;
import app.main.AlbumDescComparator;
import app.main.ArtistAscComparator;
import app.main.ArtistDescComparator;
import app.audio.listeners.AudioFragment;
import app.audio.listeners.SongItem;
import c.b.a.j.a.song.FolderAdapter;
import c.b.a.j.a.song.SongAdapter;
import c.b.a.j.a.song.SongsFragment;
import app.audio.ui.AppUtils;
import app.audio.ui.DeviceIdCheckListener;
import app.audio.ui.FirestoreHelper;
import app.audio.ui.MediaScanner;
import app.audio.ui.AppState;
import app.audio.ui.ThemeHelper;
import app.media.database.MediaDatabase;
import app.ui.video.AllVideoFragment;
import app.ui.video.FolderSelectAdapter;
import app.ui.video.PlaylistEntry;
import app.video.menu.VideoListAdapter;
import app.video.ui.handlers.VideoFolderFragment;
import com.google.android.play.core.appupdate.AppUpdateComponent;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateModule;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;
import dagger.internal.Preconditions;
import com.valvivo.av_players.ui.MyFunctions.Service.PlayerService;
import com.valvivo.av_players.ui.RingTone.ContactsRingtone.ContactsActivity;
import com.valvivo.av_players.ui.Video.PrivetVideo.PrivetVideoActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, SearchView.OnQueryTextListener  {
    /**
     * Set by serviceConnection when the binder arrives. Other code reads it through this static
     * field.
     */
    public static PlayerService playerService;
    public static NavigationView navigationView;
    public FrameLayout mainFrameLayout;
    public static DrawerLayout drawerLayout;
    public static Activity currentActivity;
    /**
     * Both are assigned in onCreate, so the preferences can be used only after the first onCreate.
     */
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor preferencesEditor;
    /**
     * Mirrors the saved "SortingAllSongs" value. Its default "Desc" matches no "SortBy…" mode, so
     * the first sort choice always takes the ascending path.
     */
    public static String sortMode;
    public static String sortDirection = "";
    public static boolean serviceBound;
    public Toolbar toolbar;
    public Window window;
    /**
     * Stays -1 until showFragment runs. 0 is set when the audio fragment is shown, and 1 selects
     * the video branches of the menu handlers.
     */
    public static int selectedTab = -1;
    public static int videoTabPosition = -1;
    public static int audioTabPosition = -1;
    /**
     * Set to 1 only when onCreate finds storage permission already granted. The permission-result
     * path shows the audio fragment without setting it.
     */
    public static int audioLoaded;
    public AppBarLayout.LayoutParams appBarLayoutParams;
    /**
     * Counts ticks from the runnable posted in onResume and is never reset.
     */
    public int tickCount = 0;
    public Handler tickHandler;
    public Runnable tickRunnable;
    public MenuItem menuItem;

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // DrawerNavigationListener acts on the item once the drawer has closed.
        menuItem = item;
        drawerLayout.addDrawerListener(new DrawerNavigationListener(this, drawerLayout));
        drawerLayout.closeDrawer(Gravity.START);
        return true;
    }
    /**
     * Static and shared by every instance. The cast expects the service's LocalBinder, so the
     * service must run in this process.
     */
    public static ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            PlayerService.LocalBinder localBinder = (PlayerService.LocalBinder) binder;
            playerService = localBinder.getService();
            serviceBound = true;

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }
    };
    /**
     * selectedTab changes before the transaction commits, so code run by the swap already sees the
     * new tab. No back stack entry is added; back handling lives entirely in onBackPressed.
     */
    public void showFragment(String fragmentTitle, Fragment fragment, int show){
        selectedTab = show;
        getSupportActionBar().setTitle(fragmentTitle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_from_left, R.anim.slideout_from_right);
        fragmentTransaction.replace(mainFrameLayout.getId(), fragment);
        fragmentTransaction.commit();
    }
    @Override
    public void onBackPressed() {
        // On the audio tab, back from any sub-tab other than the first returns to sub-tab 0. Only
        // a back press on sub-tab 0 reaches AppExitHandler.
        if (selectedTab == 0) {
            if(audioTabPosition == 0) {
                AppExitHandler.handleBackPressed(this);
            }
            else {
                audioTabPosition = 0;
                AudioFragment.tabLayout.k(AudioFragment.tabLayout.h(0), true);
            }
        }
        else if (selectedTab == 1) {
            AppExitHandler.handleBackPressed(this);
        }
        else if (selectedTab == 2) {
            AppExitHandler.handleBackPressed(this);
        }
        else {
            // nothing shown yet (storage permission refused): back closes the screen
            AppExitHandler.handleBackPressed(this);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the inflated views pick up the chosen theme.
        ThemeHelper.applyTheme(this);
        setContentView(R.layout.activity_main);
        // Stored statically for adapters, dialogs and handlers that need an Activity.
        currentActivity = MainActivity.this;
        mainFrameLayout = findViewById(R.id.main_frame_layout);
        navigationView = findViewById(R.id.nav_view);
        drawerLayout = findViewById(R.id.drawer_layout);
        toolbar = findViewById(R.id.toolbars);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferencesEditor = preferences.edit();
        sortMode = preferences.getString("SortingAllSongs", "Desc");
        // The device check against Firestore runs only while a network connection is reported.
        boolean available = FirestoreHelper.isNetworkConnected(this);
        if (available) {
            FirestoreHelper.deviceRef.get().addOnCompleteListener(new DeviceIdCheckListener(this));
        }
        setSupportActionBar(toolbar);
        // Safe to dereference, because setSupportActionBar has just installed the toolbar.
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(mDrawerToggle);
        // Sync the toggle with whether the start drawer is currently open
        DrawerLayout toggleDrawer = mDrawerToggle.mDrawerLayout;
        View startDrawer = toggleDrawer.findDrawerWithGravity(Gravity.START);
        // Position 1 shows the arrow for an open start drawer, and 0 shows the menu icon. Both
        // values are picked from the drawer's current state.
        mDrawerToggle.setPosition((startDrawer != null ? toggleDrawer.isDrawerOpen(startDrawer) : false) ? 1.0F : 0.0F);
        DrawerArrowDrawable toggleIcon = mDrawerToggle.mSlider;

        View iconDrawer = mDrawerToggle.mDrawerLayout.findDrawerWithGravity(Gravity.START);
        // The content description follows the same open or closed check, so screen readers
        // announce the action that tapping will perform.
        int contentDescriptionId = (iconDrawer != null ? mDrawerToggle.mDrawerLayout.isDrawerOpen(iconDrawer) : false)
                ? mDrawerToggle.mCloseDrawerContentDescRes
                : mDrawerToggle.mOpenDrawerContentDescRes;

        // The warning is logged at most once per toggle, because the flag is set right after.
        if (!mDrawerToggle.mWarnedForDisplayHomeAsUp && !mDrawerToggle.mActivityImpl.isNavigationVisible()) {
            Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon" +
                    " is not visible. You may need to call" +
                    " actionbar.setDisplayHomeAsUpEnabled(true);");
            mDrawerToggle.mWarnedForDisplayHomeAsUp = true;
        }

        mDrawerToggle.mActivityImpl.setActionBarUpIndicator(toggleIcon, contentDescriptionId);

        window = this.getWindow();
        // Lets this window draw its own system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        appBarLayoutParams = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();

            navigationView.setNavigationItemSelectedListener(MainActivity.this);
            // Marks the first drawer entry as current, to match the audio fragment shown by
            // default.
            navigationView.getMenu().getItem(0).setChecked(true);
            // Without the grant, nothing is shown yet and selectedTab stays -1.
            // onRequestPermissionsResult shows the audio fragment once the user allows.
            if (ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, AppState.permissionRequestCode);
            } else {
                AudioFragment audioFragment = new AudioFragment();
                showFragment("Audio", audioFragment, 0);
                audioLoaded = 1;

            }
            AppUpdateComponent updateComponent;
            // Creates the shared AppUpdateComponent once, under a class lock. The activity stands
            // in when the application context is null.
            synchronized (AppUpdateComponent.class) {
                if (AppUpdateComponent.instance == null) {
                    Context applicationContext = getApplicationContext();
                    AppUpdateModule module = new AppUpdateModule(applicationContext == null ? this : applicationContext);
                    Preconditions.checkBuilderRequirement(module, AppUpdateModule.class);
                    AppUpdateComponent.instance = new AppUpdateComponent(module);
                }
                updateComponent = AppUpdateComponent.instance;
            }
            final AppUpdateManager manager = updateComponent.appUpdateManager.get();
            Task<AppUpdateInfo> managerInfoTask = manager.getAppUpdateInfo();
            OnSuccessListener infoListener = new OnSuccessListener() {
                        @Override
                        public void onSuccess(Object object) {
                            AppUpdateInfo updateInfo = (AppUpdateInfo) object;
                            // The update flow starts only when availability is 2 and a pending
                            // intent exists for option type 0. The outcome returns under
                            // AppState.updateRequestCode.
                            if (updateInfo.updateAvailability() == 2) {
                                if ((updateInfo.getPendingIntent(AppUpdateOptions.defaultOptions(0))) !=null) {
                                    try {
                                        manager.startUpdateFlowForResult(updateInfo, 0, MainActivity.this, AppState.updateRequestCode);
                                    } catch (IntentSender.SendIntentException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        };
            // The listener runs on the main thread, because it starts an activity flow on this
            // activity.
            managerInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, infoListener);
            new MediaDatabase(currentActivity);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Notification 101 is cancelled only when a player exists and is idle, so a playing track
        // keeps its notification. This relies on playerService having been set.
        if(PlayerService.mediaPlayer != null){
            if(!PlayerService.mediaPlayer.isPlaying()) {
                NotificationManager notificationManager = (NotificationManager) playerService.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(101);
            }
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.select_folder) {
            if (selectedTab == 0) {
                // Audio folders are scanned only when the cached list is empty. Checked folders
                // are reloaded before the size test, and the dialog opens only when folders exist.
                if (AppState.musicList.size() == 0) {
                    AppState.musicList = MediaScanner.getAudioTracks();
                }
                AppState.checkedAudioFolders = MediaDatabase.getCheckedFolders(true);
                if (AppState.musicList.size() != 0) {
                    FolderAdapter folderAdapter = new FolderAdapter(currentActivity, AppState.musicList);
                    AudioFragment.folderRecyclerView.setAdapter(folderAdapter);
                    folderAdapter.notifyDataSetChanged();
                    AudioFragment.closeButton.setVisibility(View.VISIBLE);
                    AudioFragment.folderDialog.show();
                }
            } else if (selectedTab == 1) {
                if (AppState.videoFolders.size() == 0) {
                    AppState.videoFolders = MediaScanner.getFoldersVideos();
                }
                // Unlike the audio branch, checked video folders are refreshed only when folders
                // exist.
                if (AppState.videoFolders.size() != 0) {
                    AppState.checkedVideoFolders = MediaDatabase.getCheckedFolders(false);
                    FolderSelectAdapter folderAdapter = new FolderSelectAdapter(currentActivity, AppState.videoFolders);
                    VideoFolderFragment.folderRecyclerView.setAdapter(folderAdapter);
                    folderAdapter.notifyDataSetChanged();
                    VideoFolderFragment.closeButton.setVisibility(View.VISIBLE);
                    VideoFolderFragment.folderDialog.show();
                }
            }
        }else if (id == R.id.by_Name) {
            // Picking the current mode again flips its saved direction. A stored "ASC" becomes
            // "Desc" with a descending sort, and "Desc" or a missing value becomes "ASC". Picking
            // a new mode always starts ascending.
            if (sortMode.equals("SortByName")) {
                sortDirection = preferences.getString("SortByNameASCDesc", "Desc");
                if (!sortDirection.equals("Desc")) {
                    preferencesEditor.putString("SortByNameASCDesc", "Desc");
                    Collections.sort(AppState.allSongs, new NameDescComparator());
                } else {
                    preferencesEditor.putString("SortByNameASCDesc", "ASC");
                    Collections.sort(AppState.allSongs, new NameAscComparator());
                }
            } else {
                sortDirection = "ASC";
                sortMode = "SortByName";
                preferencesEditor.putString("SortByNameASCDesc", "ASC");
                Collections.sort(AppState.allSongs, new NameAscComparator());
            }
            // Saving the mode lets the next launch restore it through sortMode in onCreate.
            // apply() updates the in-memory preferences at once, so the next toggle reads the new
            // direction.
            preferencesEditor.putString("SortingAllSongs", "SortByName");
            preferencesEditor.apply();
            // The list is sorted in place, then SongsFragment reloads it to show the new order.
            SongsFragment.loadSongs(currentActivity);
        }else if (id == R.id.by_artist) {
            // Same toggle as for names, kept under the "SortByArtistASCDesc" key.
            if (sortMode.equals("SortByArtist")) {
                sortDirection = preferences.getString("SortByArtistASCDesc", "Desc");
                if (!sortDirection.equals("Desc")) {

                    preferencesEditor.putString("SortByArtistASCDesc", "Desc");
                    Collections.sort(AppState.allSongs, new ArtistDescComparator());
                } else {
                    preferencesEditor.putString("SortByArtistASCDesc", "ASC");
                    Collections.sort(AppState.allSongs, new ArtistAscComparator());
                }
            } else {
                sortDirection = "ASC";
                sortMode = "SortByArtist";
                preferencesEditor.putString("SortByArtistASCDesc", "ASC");
                Collections.sort(AppState.allSongs, new ArtistAscComparator());
            }
            preferencesEditor.putString("SortingAllSongs", "SortByArtist");
            preferencesEditor.apply();
            SongsFragment.loadSongs(currentActivity);
        }else if (id == R.id.by_folder) {
            // Same toggle, ordered by parent folder, under "SortByFolderASCDesc".
            if (sortMode.equals("SortByFolder")) {
                sortDirection = preferences.getString("SortByFolderASCDesc", "Desc");
                if (!sortDirection.equals("Desc")) {

                    preferencesEditor.putString("SortByFolderASCDesc", "Desc");
                    Collections.sort(AppState.allSongs, new ParentFolderDescComparator());
                } else {
                    preferencesEditor.putString("SortByFolderASCDesc", "ASC");
                    Collections.sort(AppState.allSongs, new ParentFolderAscComparator());
                }
            } else {
                sortDirection = "ASC";
                sortMode = "SortByFolder";
                preferencesEditor.putString("SortByFolderASCDesc", "ASC");
                Collections.sort(AppState.allSongs, new ParentFolderAscComparator());
            }
            preferencesEditor.putString("SortingAllSongs", "SortByFolder");
            preferencesEditor.apply();
            SongsFragment.loadSongs(currentActivity);
        }else if (id == R.id.by_album) {
            // Same toggle, ordered by album, under "SortByAlbumASCDesc".
            if (sortMode.equals("SortByAlbum")) {
                sortDirection = preferences.getString("SortByAlbumASCDesc", "Desc");
                if (!sortDirection.equals("Desc")) {

                    preferencesEditor.putString("SortByAlbumASCDesc", "Desc");
                    Collections.sort(AppState.allSongs, new AlbumDescComparator());
                } else {
                    preferencesEditor.putString("SortByAlbumASCDesc", "ASC");
                    Collections.sort(AppState.allSongs, new AlbumAscComparator());
                }
            } else {
                sortDirection = "ASC";
                sortMode = "SortByAlbum";
                preferencesEditor.putString("SortByAlbumASCDesc", "ASC");
                Collections.sort(AppState.allSongs, new AlbumAscComparator());
            }
            preferencesEditor.putString("SortingAllSongs", "SortByAlbum");
            preferencesEditor.apply();
            SongsFragment.loadSongs(currentActivity);
        }else if (id == R.id.hide_folders) {
            // SelectActivity lists the audio folders to hide when both names are "audio".
            preferencesEditor.putString("selectCategoryName", "audio").putString("selectSenderName", "audio").apply();
            startActivity(new Intent(this, com.valvivo.av_players.ui.Audio.SelectActivity.SelectActivity.class));
        }else if (id == R.id.go_to_privet_file) {
            if(selectedTab == 0){
                Toast.makeText(this, "This feature is coming soon", Toast.LENGTH_SHORT).show();
            }
            else if(selectedTab == 1){
                // An empty stored password opens the private videos directly. Otherwise AppUtils
                // shows a password dialog first.
                String pass = preferences.getString("av_players_password", "");
                if (pass.equals("")){
                    Intent intent = new Intent(this, PrivetVideoActivity.class);
                    startActivity(intent);
                }else {
                    AppUtils.showPasswordDialog(this, mainFrameLayout, "", false, true);
                }
            }

        }
        // Returns the superclass result for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onQueryTextChange(String newText) {
        // Matching is a case-insensitive substring test. Typing "love" keeps a song titled "Lovely
        // Day".
        String query = newText.toLowerCase();
        if (selectedTab == 0 ) {
            List<SongItem> filteredCategories = new ArrayList<>();
            // Each change rebuilds the list from the full AppState list, so clearing the query
            // restores every entry.
            for (SongItem category : AppState.allSongs) {
                if (category.title.toLowerCase().contains(query)) {
                    filteredCategories.add(category);
                }
            }
            RecyclerView.Adapter songAdapter = SongsFragment.adapter;
            (SongAdapter.songs = new ArrayList<>()).addAll(filteredCategories);
            songAdapter.notifyDataSetChanged();
        } else {
            List<PlaylistEntry> filteredCategories = new ArrayList<>();
            for (PlaylistEntry category : AppState.allVideos) {
                if (category.name.toLowerCase().contains(query)) {
                    filteredCategories.add(category);
                }
            }
            VideoListAdapter videoAdapter = AllVideoFragment.videoAdapter;
            (videoAdapter.videos = new ArrayList<>()).addAll(filteredCategories);
            videoAdapter.notifyDataSetChanged();
        }
        return true;
    }
    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit action to SearchView's default handling.
        return false;
    }
    /**
     * Does nothing when no view has focus; any exception is swallowed.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            View view = getCurrentFocus();
            if (view != null && imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for a successful pick. The returned Uri and AppState.ringtonePath are handed
        // to AppState.setRingtone.
        if (requestCode == AppState.pickActivityResultCode && resultCode == MainActivity.RESULT_OK) {
            Uri uri = data.getData();
            AppState.setRingtone(AppState.ringtonePath, 1, currentActivity, uri);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search menu is inflated only on the first sub-tab. The video branch checks
        // videoTabPosition, not audioTabPosition. Returning true shows the menu even when it is
        // empty.
        if (selectedTab == 0 ) {
            if (audioTabPosition == 0) {
                getMenuInflater().inflate(R.menu.all_song_main_menu, menu);
                // The search item's action view is cast to SearchView, and its text changes are
                // routed to onQueryTextChange.
                final SearchView searchView = (SearchView) menu.findItem(R.id.search_option).getActionView();
                searchView.setOnQueryTextListener(this);
            }else {
                hideKeyboard();
            }
        } else if (selectedTab == 1){
            if (videoTabPosition == 0) {
                getMenuInflater().inflate(R.menu.all_video_main_menu, menu);
                final SearchView searchView = (SearchView) menu.findItem(R.id.search_option).getActionView();
                searchView.setOnQueryTextListener(this);
            }else {
                hideKeyboard();
            }
        }
        return true;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == AppState.permissionRequestCode) {
            // A storage grant shows the audio fragment. A refusal shows a dialog that explains the
            // need, reusing the same request code.
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                AudioFragment audioFragment = new AudioFragment();
                showFragment("Audio", audioFragment, 0);
            } else {
                AppState.showPermissionDialog(currentActivity, "This permission is required to load your songs", requestCode);
            }
        } else if (requestCode == AppState.pickContactRequestCode){
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // The contacts screen also needs WRITE_CONTACTS on API 23 and up. That second
                // request comes back under fallbackRequestCode.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && currentActivity.checkSelfPermission(Manifest.permission.WRITE_CONTACTS)
                            != PackageManager.PERMISSION_GRANTED) {
                    currentActivity.requestPermissions(new String[]{Manifest.permission.WRITE_CONTACTS},
                            AppState.fallbackRequestCode);
                } else {
                    Intent intent = new Intent(currentActivity, ContactsActivity.class);
                    startActivity(intent);
                }
            } else {
                AppState.showPermissionDialog(currentActivity, "This permission is required to read your contacts", requestCode);
            }
        } else if (requestCode == AppState.fallbackRequestCode){
            // Opens ContactsActivity whatever grantResults holds.
            Intent intent = new Intent(currentActivity, ContactsActivity.class);
            startActivity(intent);
        } else {
            // Any other request code is passed to AppState, and a "Start Download" toast follows.
            AppState.onRequestPermissionsResult(requestCode, grantResults, currentActivity);
            Toast.makeText(this, "Start Download", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the options menu, because the tab or sub-tab may have changed while the screen
        // was paused.
        invalidateOptionsMenu();
        // A new Handler is made on each resume. onPause removes the runnable from this same
        // handler.
        tickHandler = new Handler();
        // Each resume re-reads the write-settings grant, so one given on the system screen counts
        // as soon as the user is back.
        AppState.checkWriteSettings(this);
        // Runs at once on the main thread, then reposts itself every 1000 ms until onPause removes
        // it. tickCount is never reset, so it checks again only once per instance, about 5 s
        // after the first resume.
        runOnUiThread(tickRunnable = new Runnable() {
            @Override
            public void run() {
                // Equals 5 only once, on the sixth tick, so this repeated check happens once per
                // instance.
                if(tickCount == 5){
                    AppState.checkWriteSettings(currentActivity);
                }
                tickCount++;
                tickHandler.postDelayed(this, 1000);
            }
        });
    }
    @Override
    public void onPause() {
        super.onPause();
        // Stops the tick loop. Without this, the runnable would keep reposting itself every second
        // in the background.
        tickHandler.removeCallbacks(tickRunnable);
    }
}
