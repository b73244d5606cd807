/*
 * Builds the audio screen: a five-tab pager (songs, playlists, albums, artists, folders), a mini
 * player bar, a scanning dialog and a folder-picking dialog. The views go into static fields so
 * the listener classes in this package can reach them. onResume wires the mini player buttons to
 * intents for PlayerService and PlayerActivity. When the song list is empty and the upload flag is
 * set, it fetches tracks and either loads songs from the checked folders or asks the user to pick
 * folders. A loop then reruns every second to sync tabs, title and the mini player with the
 * service until onPause removes it.
 */
package app.audio.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import c.b.a.j.a.album.AlbumFragment;
import app.audio.ui.EmptyPageChangeListener;
import app.audio.ui.FirestoreHelper;
import app.audio.ui.LoadAllSongsTask;
import app.audio.ui.MediaScanner;
import app.audio.ui.MusicHelper;
import app.audio.ui.AppState;
import app.audio.ui.TabPagerAdapter;
import app.folder.FolderFragment;
import app.media.database.MediaDatabase;
import app.playlist.PlaylistFragment;
import c.b.a.j.a.song.FolderAdapter;
import c.b.a.j.a.song.SongsFragment;
import app.ui.artist.ArtistFragment;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.R;
import com.valvivo.av_players.ui.Audio.PlayerActivity;
import com.valvivo.av_players.ui.MyFunctions.Service.PlayerService;
import com.google.android.material.tabs.TabLayout;

public class AudioFragment extends androidx.fragment.app.Fragment {
    /**
     * A one-shot latch cleared by PlaySongClick before it starts the service, so taps made while
     * it is false start nothing.
     */
    public static boolean canStartService = true;
    public static boolean playerStarted;
    /**
     * Cleared by OpenNowPlayingClick before it opens the player screen, so later taps open nothing
     * while it stays false.
     */
    public static boolean canOpenPlayer = true;
    public static ConstraintLayout miniPlayerLayout;
    /**
     * Assigned at the end of onCreateView, after every dialog has been built.
     */
    public static Context appContext;
    public static TabLayout tabLayout;
    public static ImageView miniPlayButton, miniNextButton, miniPreviousButton, playPauseButton;
    public static ProgressBar miniProgressBar;
    public static Dialog folderDialog;
    /**
     * Read as a string from the "repeatBoolean" preference, defaulting to "false" when the key is
     * absent.
     */
    public static String repeatMode;
    public static TextView loadingText;
    public static Dialog loadingDialog;
    public static RecyclerView folderRecyclerView;
    public static Button closeButton;
    public static Button selectAllButton;
    public static TextView miniTitle;
    public static TextView miniArtist;
    public View rootView;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment; the
     * refresh loop reposts itself here.
     */
    public Handler handler = new Handler();
    /**
     * Holds the refresh Runnable once it first runs, so onPause can remove its pending post.
     */
    public Runnable uiUpdater;
    /**
     * Starts at -1, which no tab position equals, so the first refresh always publishes the
     * current tab and rebuilds the options menu.
     */
    public int selectedTab = -1;
    public SharedPreferences preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_audio, container, false);

        preferences = PreferenceManager.getDefaultSharedPreferences(j());
        repeatMode = preferences.getString("repeatBoolean", "false");

        viewPager = rootView.findViewById(R.id.view_pager);
        tabLayout = rootView.findViewById(R.id.tab_layout);

        miniTitle = rootView.findViewById(R.id.setMiniTitleTV);
        miniTitle.setHorizontallyScrolling(true);
        miniTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        miniTitle.setSelected(true);
        miniArtist = rootView.findViewById(R.id.setMiniArtistTV);

        miniPlayButton = rootView.findViewById(R.id.miniPlayBtn);
        miniPreviousButton = rootView.findViewById(R.id.miniPreviousBtn);
        miniNextButton = rootView.findViewById(R.id.miniNextBtn);

        playPauseButton = rootView.findViewById(R.id.play_pause_btn);
        miniProgressBar = rootView.findViewById(R.id.setMiniProgressBar);
        miniPlayerLayout = rootView.findViewById(R.id.miniPlayerConstraintLayout);

        // The child fragment manager is used because the pages live inside this fragment.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        // Add order sets the tab index, 0 to 4, that the refresh loop stores in
        // MainActivity.audioTabPosition; titles must stay parallel with fragments.
        pagerAdapter.fragments.add(new SongsFragment());
        pagerAdapter.titles.add("All Songs");
        pagerAdapter.fragments.add(new PlaylistFragment());
        pagerAdapter.titles.add("Playlist");
        pagerAdapter.fragments.add(new AlbumFragment());
        pagerAdapter.titles.add("Album");
        pagerAdapter.fragments.add(new ArtistFragment());
        pagerAdapter.titles.add("ARTIST");
        pagerAdapter.fragments.add(new FolderFragment());
        pagerAdapter.titles.add("Folder");
        viewPager.setPageTransformer(true, new EmptyPageChangeListener());
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        // Creates one tab per adapter page and keeps tab selection and page swipes in step.
        tabLayout.setupWithViewPager(viewPager);

        loadingDialog = new Dialog(j());
        loadingDialog.setContentView(R.layout.dialog_loading_progress);
        // Not cancelable, so Back cannot close it; code must dismiss it, which then triggers
        // DialogDismissListener.
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        loadingText = loadingDialog.findViewById(R.id.textView30);
        loadingText.setText("Scanning media files ...");
        loadingDialog.setOnDismissListener(DialogDismissListener.instance);

        folderDialog = new Dialog(j());
        folderDialog.setContentView(R.layout.dialog_show_folder_songs);
        // Also not cancelable: it closes only through the select or close buttons.
        folderDialog.setCancelable(false);
        folderRecyclerView = folderDialog.findViewById(R.id.select_folder_recyclerView);
        folderRecyclerView.setLayoutManager(new LinearLayoutManager(j(), LinearLayoutManager.VERTICAL, false));
        ((SimpleItemAnimator) folderRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((Button) folderDialog.findViewById(R.id.select_folder_btn)).setOnClickListener(new SelectFolderClick(this));
        selectAllButton = folderDialog.findViewById(R.id.select_all_btn);
        selectAllButton.setOnClickListener(new SelectAllClick(this));
        closeButton = folderDialog.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(CloseFolderDialogClick.instance);

        appContext = j();
        return rootView;
    }


    @Override
    public void onPause() {
        // Fragment checks mCalled after onPause and throws if it is false; setting it here meets
        // that check without the superclass call.
        mCalled = true;
        MusicHelper.miniPlayerActive = false;
        // Stops the one-second refresh loop started in onResume().
        handler.removeCallbacks(uiUpdater);
    }

    @Override
    public void onResume() {
        mCalled = true;

        // Set while this screen is visible and cleared again in onPause.
        MusicHelper.miniPlayerActive = true;
        MainActivity.navigationView.getMenu().getItem(0).setChecked(true);
        // Khởi tạo service và intent
        Intent serviceIntent = new Intent(j(), PlayerService.class);
        Intent playerIntent = new Intent(j(), PlayerActivity.class);

        // All three buttons share one service Intent; each listener sets its action just before
        // sending, so the action left on it is the last one used.
        miniPlayButton.setOnClickListener(new PlayTrackClick(this, serviceIntent));
        miniNextButton.setOnClickListener(new NextTrackClick(this, serviceIntent));
        miniPreviousButton.setOnClickListener(new PreviousTrackClick(this, serviceIntent));
        miniPlayerLayout.setOnClickListener(new OpenPlayerClick(this, playerIntent));
        playPauseButton.setOnClickListener(new OpenNowPlayingClick(this, playerIntent));

        // Runs only when allSongs exists but is empty and the upload flag is set; the flag is
        // reset at once, so the block runs once per flag.
        if (AppState.allSongs != null && AppState.allSongs.size() == 0 && FirestoreHelper.isDeviceUploaded) {
            FirestoreHelper.isDeviceUploaded = false;
            AppState.musicList = MediaScanner.getAudioTracks();

            if (AppState.musicList.size() != 0) {
                // With folders already chosen, songs load directly; with none, the folder picker
                // opens so the user can choose.
                AppState.checkedAudioFolders = MediaDatabase.getCheckedFolders(true);

                if (AppState.checkedAudioFolders.size() != 0) {
                    MediaScanner.lastQuery = "allSongs";
                    new LoadAllSongsTask().execute();
                } else {
                    if (AppState.musicList != null && AppState.musicList.size() != 0) {
                        FolderAdapter folderAdapter = new FolderAdapter(MainActivity.currentActivity, AppState.musicList);
                        folderRecyclerView.setAdapter(folderAdapter);
                        folderAdapter.notifyDataSetChanged();
                        folderDialog.show();

                    } else {
                        Toast.makeText(MainActivity.currentActivity, "No songs found", Toast.LENGTH_SHORT).show();
                    }
                    // Closes the scanning dialog on the picker and no-songs paths.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }

            }
        }
        // The Runnable stores itself in uiUpdater and reposts itself after 1000 ms, making a loop
        // that onPause stops.
        g().runOnUiThread(new Runnable() {
            public void run() {

                uiUpdater = this;

                int currentTab = tabLayout.getSelectedTabPosition();
                // A changed tab is published to MainActivity and the options menu is rebuilt for
                // it.
                if (selectedTab != currentTab) {
                    MainActivity.audioTabPosition = selectedTab = currentTab;
                    MainActivity.currentActivity.invalidateOptionsMenu();
                }
                // The queue's first entry is treated as the current track; the title is replaced
                // only when it differs from what is shown.
                if (PlayerService.currentQueue != null && PlayerService.currentQueue.size() != 0 && !miniTitle.getText().equals(PlayerService.currentQueue.get(0).title)) {
                    miniTitle.setText(PlayerService.currentQueue.get(0).title);
                    miniArtist.setText(PlayerService.currentQueue.get(0).artist);
                }
                if (PlayerService.mediaPlayer != null) {
                    if (PlayerService.mediaPlayer.isPlaying()) {
                        AudioFragment.miniPlayerLayout.setVisibility(View.VISIBLE);
                        AudioFragment.playPauseButton.setVisibility(View.GONE);
                        // The bar counts whole seconds: a 215000 ms track gives max 215, and a
                        // position of 61500 ms gives progress 61.
                        AudioFragment.miniProgressBar.setMax(PlayerService.mediaPlayer.getDuration() / 1000);
                        if (PlayerService.mediaPlayer != null) {
                            int progress = PlayerService.mediaPlayer.getCurrentPosition() / 1000;
                            AudioFragment.miniProgressBar.setProgress(progress);
                        }
                        AudioFragment.miniPlayButton.setImageResource(R.drawable.pause);

                    } else {
                        // When playback is paused and no service is bound, the mini player is
                        // hidden and the other button shown; while bound, it stays and shows the
                        // play icon.
                        if (!MainActivity.serviceBound) {
                            AudioFragment.miniPlayerLayout.setVisibility(View.GONE);
                            AudioFragment.playPauseButton.setVisibility(View.VISIBLE);
                        } else {
                            AudioFragment.miniPlayButton.setImageResource(R.drawable.play);
                        }
                    }
                } else {
                    if (!MainActivity.serviceBound) {
                        AudioFragment.miniPlayerLayout.setVisibility(View.GONE);
                        AudioFragment.playPauseButton.setVisibility(View.VISIBLE);
                    }
                }
                handler.postDelayed(this, 1000);
            }
        });
    }
}
