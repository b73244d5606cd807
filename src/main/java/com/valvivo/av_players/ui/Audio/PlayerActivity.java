/*
 * Runs the audio player screen: it wires views and click handlers, shows the current track's
 * details and icons, and decides on each resume where that track comes from. Most views, dialogs
 * and preferences are static, so static methods such as updateSongInfo can refresh them without an
 * instance; they are valid only after onCreate has run. onResume either restores the last session
 * from saved preferences and starts PlayerService, restarts the service for a newly recorded path,
 * or plays a file passed in the launching intent on a local MediaPlayer that onPause stops.
 * Service commands go through sendServiceAction, which needs the intent built in onResume.
 */
package com.valvivo.av_players.ui.Audio;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.listeners.PlayFavoriteClick;
import app.audio.listeners.SleepTimer60Click;
import app.audio.listeners.SleepTimer30Click;
import app.audio.listeners.AudioFragment;
import app.audio.listeners.CancelSleepTimerClick;
import app.audio.listeners.SleepTimer45Click;
import app.audio.listeners.ComingSoonClick;
import app.audio.listeners.PausePlaybackClick;
import app.audio.listeners.PreviousClick;
import app.audio.listeners.SongItem;
import app.audio.listeners.PlaylistClickListener;
import app.audio.listeners.ProgressUpdater;
import app.audio.listeners.DismissDialogListener;
import app.audio.listeners.SongsAdapter;
import app.audio.listeners.TimePickerClickListener;
import app.audio.listeners.ShowViewListener;
import app.audio.listeners.FileActionListener;
import app.audio.listeners.SongsListDialogListener;
import app.audio.listeners.NextClickListener;
import app.audio.listeners.Sleep5MinClickListener;
import app.audio.listeners.PlayClickListener;
import app.audio.listeners.Sleep15MinClickListener;
import app.audio.listeners.RepeatClickListener;
import app.audio.ui.AppUtils;
import app.audio.ui.ThemeHelper;
import app.audio.ui.AppState;
import app.audio.ui.MusicHelper;
import app.media.database.MediaDatabase;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.R;
import com.valvivo.av_players.ui.MyFunctions.Service.PlayerService;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class PlayerActivity extends AppCompatActivity {

    /**
     * onPause removes pending posts of progressRunnable from this shared handler, so that runnable
     * stops while the screen is paused.
     */
    public static Handler handler = new Handler();
    public static Runnable progressRunnable;
    /**
     * Set in onCreate and used as the Context by the static update methods for colors and art
     * loading.
     */
    public static Activity currentActivity;
    public static BottomSheetDialog playlistDialog, sleepTimeDialog, customTimeDialog;
    public static SharedPreferences preferences;
    public static SongsAdapter songAdapter;
    public static ImageView shuffleView, playPauseView, favoriteView, setTimeView;
    public static TextView songNameView, songArtistView, durationPlayedView, durationTotalView, sleepTimeView;
    public static SeekBar seekBarView;
    public static CircleImageView coverArtView;
    public RecyclerView songsRecycler;
    public boolean autoPlayEnabled = true;
    public ImageView ringtoneView, equalizerView, addPlaylistView, songsListView, nextView, previousView, shareView;
    /**
     * Created only for a file opened through the launching intent; the other paths in onResume
     * request playback from PlayerService instead.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Rebuilt on every onResume, so sendServiceAction must not run before the first onResume.
     */
    public Intent serviceIntent;

    /**
     * Reads element 0 only, so the list must be non-empty. If that song's path is in
     * AppState.pathList the icon takes the favorite color; otherwise it takes the default color of
     * the played-time text, so it follows the theme.
     */
    public static void updateFavoriteIcon(ArrayList<SongItem> songs) {
        favoriteView.setColorFilter(
                AppState.pathList.contains(songs.get(0).path)
                        ? ContextCompat.getColor(currentActivity, R.color.favorite)
                        : durationPlayedView.getTextColors().getDefaultColor(),
                PorterDuff.Mode.SRC_IN
        );
    }

    /**
     * Refreshes title, artist, cover art, favorite tint, repeat icon and the play/pause icon from
     * element 0 of the list. The play/pause icon follows PlayerService.isPlaying() rather than any
     * local player.
     */
    public static void updateSongInfo(ArrayList<SongItem> songs) {
        songNameView.setText(songs.get(0).title);
        songArtistView.setText(songs.get(0).artist);
        MusicHelper.loadAlbumArt(
                songs.get(0).path,
                currentActivity,
                coverArtView,
                durationPlayedView.getTextColors().getDefaultColor(),
                songs.get(0).albumArt
        );

        updateFavoriteIcon(songs);
        playPauseView.setImageResource(
                PlayerService.isPlaying()
                        ? R.drawable.pause
                        : R.drawable.play
        );
        updateRepeatIcon();
    }

    public static void updateRepeatIcon() {

        // A switch on a String throws NullPointerException if repeatMode is null. Any value other
        // than "random", "one" or "false" leaves the icon unchanged.
        switch (AudioFragment.repeatMode) {
            case "random": {
                shuffleView.setImageResource(R.drawable.shuffle_of);
            }
            break;
            case "one": {
                shuffleView.setImageResource(R.drawable.repeat_one);
            }
            break;
            case "false": {
                shuffleView.setImageResource(R.drawable.repeat_of);
            }
        }
    }

    /**
     * Binds through MainActivity's shared connection only when MainActivity reports no binding,
     * then also starts the service, so it keeps running independently of the binding.
     */
    public final void sendServiceAction(String action) {
        serviceIntent.setAction(action);
        if (!MainActivity.serviceBound)
            bindService(serviceIntent, MainActivity.serviceConnection, BIND_AUTO_CREATE);
        // Start service
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService(serviceIntent);
        } else {
            startService(serviceIntent);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the layout inflates with the chosen theme.
        ThemeHelper.applyTheme(this);
        setContentView(R.layout.activity_player);
        Toolbar toolbardd = findViewById(R.id.toolbars);
        setSupportActionBar(toolbardd);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("PlayNow");

        // Published before any listener built below can reach the static update methods that use
        // it.
        currentActivity = this;
        preferences = PreferenceManager.getDefaultSharedPreferences(this);


        songNameView = findViewById(R.id.song_name);
        songArtistView = findViewById(R.id.song_artist);
        coverArtView = findViewById(R.id.cover_art);

        seekBarView = findViewById(R.id.seek_bar);
        durationPlayedView = findViewById(R.id.duration_played);
        durationTotalView = findViewById(R.id.Duration_total);

        favoriteView = findViewById(R.id.mack_favorite_img);
        nextView = findViewById(R.id.next);
        previousView = findViewById(R.id.previous);
        songsListView = findViewById(R.id.sow_songs_list);
        shuffleView = findViewById(R.id.shuffle);
        playPauseView = findViewById(R.id.play_pause_btn);

        ringtoneView = findViewById(R.id.mack_ringTone_img);
        addPlaylistView = findViewById(R.id.add_play_list_img);
        equalizerView = findViewById(R.id.equalizer_img);
        setTimeView = findViewById(R.id.set_time_img);
        shareView = findViewById(R.id.share_img);
        sleepTimeView = findViewById(R.id.sleep_time_tv);
        ConstraintLayout mContainer = findViewById(R.id.mContainer);

        playlistDialog = new BottomSheetDialog(currentActivity, R.style.BottomSongsListDialog);
        sleepTimeDialog = new BottomSheetDialog(currentActivity, R.style.BottomSongsListDialog);
        customTimeDialog = new BottomSheetDialog(currentActivity, R.style.BottomSongsListDialog);


        ringtoneView.setOnClickListener(PausePlaybackClick.instance);
        shareView.setOnClickListener(FileActionListener.instance);
        favoriteView.setOnClickListener(new PlayFavoriteClick(this));
        previousView.setOnClickListener(new PreviousClick(this));
        nextView.setOnClickListener(new NextClickListener(this));
        playPauseView.setOnClickListener(new PlayClickListener(this));
        shuffleView.setOnClickListener(new RepeatClickListener(this));
        seekBarView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Only user drags seek; changes made when code moves the bar are ignored, so they
                // do not feed a seek back into the player.
                if (fromUser) {

                    // Progress is in seconds: dragging to 75 seeks to 75000 ms. With the service
                    // connected, the service's MediaPlayer is moved directly. Otherwise the
                    // position is stored on PlayerService and a seek action is sent, which also
                    // binds and starts the service.
                    if (MainActivity.playerService != null) {
                        MediaPlayer mp = PlayerService.mediaPlayer;
                        if (mp != null)
                            mp.seekTo(progress * 1000);
                    } else {
                        PlayerService.seekPosition = progress * 1000;
                        sendServiceAction("com.valvivo.av_players.seek");
                    }


                    // Updated here with the dragged seconds, so the label follows the drag
                    // immediately.
                    durationPlayedView.setText(
                            AppUtils.formatDuration(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        equalizerView.setOnClickListener(ComingSoonClick.instance);
        addPlaylistView.setOnClickListener(new PlaylistClickListener(this));
        // Inflates the sleep-timer sheet once; the same view is handed to ShowViewListener, and
        // its rows get their handlers below.
        View view = LayoutInflater.from(getApplication()).inflate(R.layout.dialog_sleep_time, findViewById(R.id.sleepTime));

        TextView timer0 = (TextView) view.findViewById(R.id.timer_off);
        TextView timer5 = (TextView) view.findViewById(R.id.timer_05);
        TextView timer15 = (TextView) view.findViewById(R.id.timer_15);
        TextView timer30 = (TextView) view.findViewById(R.id.timer_30);
        TextView timer45 = (TextView) view.findViewById(R.id.timer_45);
        TextView timer60 = (TextView) view.findViewById(R.id.timer_60);
        TextView timerCustom = (TextView) view.findViewById(R.id.timer_custom);
        // Each row is colored from the theme's textDark attribute rather than a fixed color, so it
        // follows the active theme.
        timer0.setTextColor(AppUtils.getThemeColor(currentActivity, new int[]{R.attr.textDark}));
        timer5.setTextColor(AppUtils.getThemeColor(currentActivity, new int[]{R.attr.textDark}));
        timer15.setTextColor(AppUtils.getThemeColor(currentActivity, new int[]{R.attr.textDark}));
        timer30.setTextColor(AppUtils.getThemeColor(currentActivity, new int[]{R.attr.textDark}));
        timer45.setTextColor(AppUtils.getThemeColor(currentActivity, new int[]{R.attr.textDark}));
        timer60.setTextColor(AppUtils.getThemeColor(currentActivity, new int[]{R.attr.textDark}));
        timerCustom.setTextColor(AppUtils.getThemeColor(currentActivity, new int[]{R.attr.textDark}));

        ConstraintLayout dialogTitle = view.findViewById(R.id.current_list_constraintLayout_title);
        Drawable drawable = AppCompatResources.getDrawable(currentActivity, R.drawable.two_side_borders);
        // getDrawable can return null; the title then keeps its layout background, but its dismiss
        // click is still set below.
        if (drawable != null) {
            DrawableCompat.wrap(drawable)
                    .setTint(
                            AppUtils.getThemeColor(
                                    currentActivity, new int[]{R.attr.colorPrimaryDark}));
            dialogTitle.setBackground(drawable);
        }
        dialogTitle.setOnClickListener(DismissDialogListener.instance);
        // Theme-based background
        ConstraintLayout constraintLayout = view.findViewById(R.id.constraint_layout);
        constraintLayout.setBackgroundColor(AppUtils.getThemeColor(currentActivity, new int[]{R.attr.colorAccent}));

        setTimeView.setOnClickListener(new ShowViewListener(view));
        timer0.setOnClickListener(CancelSleepTimerClick.instance);
        timer5.setOnClickListener(Sleep5MinClickListener.instance);
        timer15.setOnClickListener(Sleep15MinClickListener.instance);
        timer30.setOnClickListener(SleepTimer30Click.instance);
        timer45.setOnClickListener(SleepTimer45Click.instance);
        timer60.setOnClickListener(SleepTimer60Click.instance);
        timerCustom.setOnClickListener(TimePickerClickListener.instance);

        songsListView.setOnClickListener(new SongsListDialogListener(this));

    }

    @Override
    public void onResume() {
        super.onResume();
        serviceIntent = new Intent(PlayerActivity.this, PlayerService.class);
        MusicHelper.playerActivityActive = true;
        // skipResume is one-shot: consuming it skips every branch below, but the queue refresh and
        // progress start at the end still run.
        if (MusicHelper.skipResume)
            MusicHelper.skipResume = false;
        else if (!AudioFragment.canOpenPlayer) {

            String sender = MainActivity.preferences.getString("avPlayerLastSender", "");
            String categoryTitle = MainActivity.preferences.getString("avPlayerLastCategoryName", "");

            PlayerService.trackIndex = MainActivity.preferences.getInt("avPlayerPosition", 0);
            PlayerService.allTracks = MusicHelper.getSongList(
                    categoryTitle,
                    sender,
                    true);

            sendServiceAction("com.valvivo.av_players.start");
            AudioFragment.canOpenPlayer = true;
        } else if (!AudioFragment.canStartService && !MusicHelper.lastCategoryName.equals(MusicHelper.lastPlayedPath)) {
            MusicHelper.lastCategoryName = MusicHelper.lastPlayedPath;
            sendServiceAction("com.valvivo.av_players.start");
        } else {

            Uri data = getIntent().getData();


            if (data != null) {
                File myFile = new File(data.getPath());
                String path = Uri.decode(myFile.getAbsolutePath());

                // Drops the six characters of "/file:", e.g. "/file:/music/a.mp3" becomes
                // "/music/a.mp3".
                if (path.startsWith("/file:")) {
                    path = path.substring(6, path.length());
                }

                File file = new File(data.getPath());
                String title = file.getName();
                String album = "", artist = "", duration = "";

                // Album, artist and duration come from the URI, while embedded art comes from the
                // decoded path; extractMetadata returns null for keys the file lacks.
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(this, data);
                album = mediaMetadataRetriever
                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
                artist = mediaMetadataRetriever
                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                duration = mediaMetadataRetriever
                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                MusicHelper.releaseRetriever(mediaMetadataRetriever);
                byte[] albumArt = MusicHelper.extractEmbeddedArt(path);
                ArrayList<SongItem> simpleSong = new ArrayList<>();
                // Opened from another app the main screen may never have run: take its
                // preferences, open the database and read the repeat mode as it does.
                MainActivity.preferences = preferences;
                MainActivity.preferencesEditor = preferences.edit();
                new MediaDatabase(this);
                AudioFragment.repeatMode = preferences.getString("repeatBoolean", "false");
                // A one-item list, with zeros for the last two numeric arguments, feeds
                // updateSongInfo, which reads element 0 only.
                simpleSong.add(new SongItem(path, title, artist, album, duration, 0, 0, albumArt));
                updateSongInfo(simpleSong);
                // Played on this activity's own player, not through the service; onPause stops it.
                mediaPlayer = MediaPlayer.create(this, data);
                mediaPlayer.start();

                Log.d("onActivityResults", "data,  " + Uri.decode(new File(data.toString()).getAbsolutePath()));
                Log.d("onActivityResults", "data,  " + path);
            } else {
                Log.d("onActivityResults", "data not found,  ");
            }

            // Set whether or not data was present, so the service-restart branch above is not
            // taken on later resumes.
            AudioFragment.canStartService = true;
        }
        // Whatever branch ran, a non-empty service queue replaces the displayed track with the
        // queue's first element.
        if (PlayerService.currentQueue != null && PlayerService.currentQueue.size() != 0)
            updateSongInfo(PlayerService.currentQueue);

        // onResume already runs on the UI thread, so runOnUiThread runs the ProgressUpdater at
        // once rather than queueing it.
        currentActivity.runOnUiThread(new ProgressUpdater());
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow behaves like Back; returning true marks it handled.
        onBackPressed();
        return true;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Only the intent-opened local player is stopped here; playback in the service is left
        // running.
        if (mediaPlayer != null) {

            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();

        }
        MusicHelper.playerActivityActive = false;
        handler.removeCallbacks(progressRunnable);

    }
}
