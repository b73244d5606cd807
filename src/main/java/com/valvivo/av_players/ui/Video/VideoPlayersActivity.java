/*
 * Plays one entry of AppState.videoQueue at a time with an ExoPlayer that exists only between
 * onResume and onPause, and records each play in MediaDatabase. onResume builds a new player and
 * calls playVideo with the index from the intent; playVideo installs that entry as the player's
 * only media item, seeks to its saved position and starts playback. When playback ends,
 * onPlayerStateChanged calls playNext, which moves circularly through the queue. Every touch
 * passes through dispatchTouchEvent, where vertical drags call adjustByGesture to show the
 * brightness or volume bar until hideTimer hides it again. Double taps seek ten seconds either way
 * or toggle play and pause. Several fields are public static, so code outside this class can reach
 * them without an instance.
 */
package com.valvivo.av_players.ui.Video;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.audio.ui.AppState;
import app.media.database.MediaDatabase;
import app.ui.doubletap.DoubleClickListener;
import app.ui.doubletap.DoubleTapDetector;
import app.video.ui.handlers.BrightnessSeekListener;
import app.video.ui.handlers.ForwardOverlayTimer;
import app.video.ui.handlers.NextVideoClickListener;
import app.video.ui.handlers.PlaybackTickRunnable;
import app.video.ui.handlers.PreviousVideoClickListener;
import app.video.ui.handlers.RewindOverlayTimer;
import app.video.ui.handlers.VolumeSeekListener;
import app.video.ui.handlers.ZoomToggleClickListener;

import com.github.pwittchen.swipe.library.rx2.SimpleSwipeListener;
import com.github.pwittchen.swipe.library.rx2.Swipe;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.ExoPlayerImplInternal;
import com.google.android.exoplayer2.ExoPlayerLibraryInfo;
import com.google.android.exoplayer2.IllegalSeekPositionException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.MediaSourceList;
import com.google.android.exoplayer2.PlaybackInfo;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlaylistTimeline;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.ShuffleOrder;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import com.google.common.primitives.Ints;

import com.valvivo.av_players.AppExitHandler;
import com.valvivo.av_players.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * Plays the entries of AppState.videoQueue one at a time in landscape. Vertical swipes in
 * the left or right third of the screen show the brightness or volume bar, and double taps on the
 * forward, previous and play-pause frames are handled in onDoubleClick.
 */
public class VideoPlayersActivity extends AppCompatActivity implements DoubleClickListener, Player.EventListener {



    /**
     * Created in onResume and released in onPause, so playVideo, playNext and onDoubleClick are
     * only usable while the activity is resumed.
     */
    public static SimpleExoPlayer player;
    /**
     * Index into AppState.videoQueue of the entry now playing. It stays -1 until the first
     * onResume, which sets it from the "avPlayerVideoPosition" extra (default 0); playNext
     * advances it.
     */
    public static int currentIndex = -1;
    public static SharedPreferences sharedPreferences;
    public PlayerView playerView;
    public ImageView zoomButton, previousButton, nextButton;
    /**
     * Starts as "Fit Screen" in onCreate and is not changed anywhere in this class.
     */
    public String scaleMode;
    /**
     * Each forward or rewind double tap adds 10 to the matching offset in onDoubleClick.
     */
    public static int forwardOffset = 0, rewindOffset = 0;
    public LinearLayout forwardLayout, previousLayout;
    public TextView forwardText, previousText, volumeText, brightnessText;
    public FrameLayout forwardFrame, previousFrame, playPauseFrame;
    /**
     * Runs for 2000 ms and then hides both bars. adjustByGesture restarts it on every qualifying
     * touch, so a bar stays up until 2 seconds after the last drag event.
     */
    public CountDownTimer hideTimer;
    /**
     * Cancelled, when non-null, before each forward double tap starts a new overlay timer.
     */
    public static CountDownTimer forwardTimer;
    public SeekBar volumeSeekBar;
    public AudioManager audioManager = null;
    public ConstraintLayout volumeLayout, brightnessLayout;
    public SeekBar brightnessSeekBar;
    /**
     * Hundredths of the display width and height in pixels, recomputed on each gesture; a 2400 by
     * 1080 display gives 24 and 10.
     */
    public int widthUnit, heightUnit;
    /**
     * Created with the no-argument constructor during class initialisation, so it is bound to the
     * Looper of the thread that first initialises this class.
     */
    public static Handler handler = new Handler();
    /**
     * onPause removes any pending posts of this Runnable from handler.
     */
    public static Runnable playbackTick;
    public static int pendingSeek = 0;
    /**
     * Set to the current activity in onCreate; onResume uses it to run PlaybackTickRunnable on the
     * UI thread.
     */
    public static Activity instance;
    /**
     * Holds the down, move and up coordinates that dispatchTouchEvent writes and compares.
     */
    public Swipe gestureTracker;


    /**
     * Inflates the layout, looks up the views, attaches the click and double-tap listeners and
     * builds hideTimer. The player itself is built later, in onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_players);


        Toolbar toolbar = findViewById(R.id.toolbars);
        setSupportActionBar(toolbar);

        // The toolbar was installed as the action bar on the line above, so requireNonNull passes
        // here.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // Must be set before onResume, which calls instance.runOnUiThread.
        instance = this;

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplication());


        SharedPreferences.Editor editor = sharedPreferences.edit();
        zoomButton = findViewById(R.id.zoom_img_btn);
        previousButton = findViewById(R.id.prev_video);
        nextButton = findViewById(R.id.next_video);

        previousButton.setOnClickListener(new PreviousVideoClickListener(this));
        nextButton.setOnClickListener(new NextVideoClickListener(this));
        zoomButton.setOnClickListener(new ZoomToggleClickListener(this));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.transparent));

        scaleMode = "Fit Screen";

        forwardLayout = findViewById(R.id.frameLayout_forward_linearLayout);
        previousLayout = findViewById(R.id.frameLayout_previous_linearLayout);
        forwardText = findViewById(R.id.frameLayout_forward_Tv);
        previousText= findViewById(R.id.frameLayout_previous_Tv);
        previousFrame = findViewById(R.id.frameLayout_previous);
        forwardFrame = findViewById(R.id.frameLayout_forward);
        playPauseFrame = findViewById(R.id.frameLayout_play_pause);

        // Each frame gets its own detector that reports back to this activity, and onDoubleClick
        // tells the three apart by view identity.
        forwardFrame.setOnClickListener(new DoubleTapDetector(this));
        previousFrame.setOnClickListener(new DoubleTapDetector(this));
        playPauseFrame.setOnClickListener(new DoubleTapDetector(this));

        volumeSeekBar = findViewById(R.id.volume_seekBar);
        brightnessSeekBar = findViewById(R.id.brightness_seekBar);

        volumeText = findViewById(R.id.volume_tv);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        volumeLayout = findViewById(R.id.volume_layout);
        brightnessLayout = findViewById(R.id.brightness_layout);

        brightnessText = findViewById(R.id.brightness_Tv);




        gestureTracker = new Swipe();
        // the swipes themselves are handled in dispatchTouchEvent
        gestureTracker.swipeListener = new SimpleSwipeListener() {
        };

        // The total is 2000 ms with a 1000 ms tick interval; onTick does nothing, so only onFinish
        // has an effect.
        hideTimer = new CountDownTimer(2000, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {

                volumeLayout.setVisibility(View.GONE);
                brightnessLayout.setVisibility(View.GONE);
            }
        };
    }



    /**
     * Runs on every resume. It locks the screen to sensor landscape, rereads the queue index from
     * the intent, builds a new player and plays that entry. A new player is needed each time
     * because onPause releases the old one.
     */
    @Override
    public void onResume() {
        super.onResume();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        playerView = findViewById(R.id.exoplayer_movie);
        currentIndex = getIntent().getIntExtra("avPlayerVideoPosition",0);
        SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(VideoPlayersActivity.this);
        // The builder is marked as built before the player is constructed from it, so this check
        // would throw IllegalStateException if the same builder were built a second time.
        Assertions.checkState(!builder.buildCalled);
        builder.buildCalled = true;
        player = new SimpleExoPlayer(builder);
        // The listener is added after playVideo returns, so this activity receives no callbacks
        // for the state updates that playVideo makes while setting up the playlist.
        playVideo(currentIndex);
        player.addListener(this);
        // onResume runs on the UI thread, so runOnUiThread runs the runnable at once instead of
        // posting it.
        instance.runOnUiThread(new PlaybackTickRunnable());
    }

    /**
     * Pauses and releases the player, then removes pending playbackTick posts from the shared
     * handler. The released player is not used again, because onResume builds a new one.
     */
    @Override
    public void onPause() {
        super.onPause();
        player.setPlayWhenReady(false);
        player.release();

        handler.removeCallbacks(playbackTick);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Both branches lay content out behind the system bars; only the focused branch hides
            // the bars, immersively.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.playlist_menu, menu);
        return true;
    }

    /**
     * Does nothing when the queue is null or empty. Otherwise position must lie in 0..size-1, or
     * get throws IndexOutOfBoundsException, and player must already be built by onResume. The
     * method builds a progressive media source for the entry's filePath, makes it the player's
     * only playlist item, starts playback at the saved played position and writes the play to
     * MediaDatabase.
     */
    public void playVideo(int position) {
        if (AppState.videoQueue == null || AppState.videoQueue.size() == 0){
            return;
        }
        // The file path, duration and name all come from the same queue entry; duration is parsed
        // as an int near the end of this method.
        String videoUri = AppState.videoQueue.get(position).filePath;
        String duration = AppState.videoQueue.get(position).duration;
        String songTitle = AppState.videoQueue.get(position).name;

        Objects.requireNonNull(getSupportActionBar()).setTitle(songTitle);
        // With a null filePath, only the title changes: nothing is played and nothing is written
        // to the database.
        if (videoUri != null) {
            // user agent built from the app name, its version and the Android release
            String versionName = "?";
            // If the package lookup fails, versionName stays "?" and the user agent is still
            // built.
            try {
                versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            String userAgent = "AV Player+" + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") " + ExoPlayerLibraryInfo.VERSION_SLASHY;
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, userAgent);
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();

            Uri mediaUri = Uri.parse(videoUri);
            List streamKeys = Collections.emptyList();
            List subtitles = Collections.emptyList();
            Assertions.checkState(true);
            String mediaId;
            MediaItem.PlaybackProperties playbackProperties;
            // If mediaUri were null, mediaId would stay null and the requireNonNull on the next
            // lines would throw NullPointerException.
            if (mediaUri != null) {
                playbackProperties = new MediaItem.PlaybackProperties(mediaUri, null, null, streamKeys, null, subtitles, null, null, null);
                mediaId = mediaUri.toString();
            } else {
                mediaId = null;
                playbackProperties = null;
            }
            Objects.requireNonNull(mediaId);
            // The clip runs from 0 to C.TIME_END_OF_SOURCE, which covers the whole file.
            MediaItem.ClippingProperties clippingProperties = new MediaItem.ClippingProperties(0L, C.TIME_END_OF_SOURCE, false, false, false, null);
            MediaMetadata mediaMetadata = new MediaMetadata(null, null);
            MediaItem mediaItem = new MediaItem(mediaId, clippingProperties, playbackProperties, mediaMetadata, null);
            Objects.requireNonNull(playbackProperties);
            Objects.requireNonNull(mediaItem.playbackProperties);

            // DRM session manager, only when the item carries a DRM configuration
            MediaItem.DrmConfiguration drmConfiguration = mediaItem.playbackProperties.drmConfiguration;
            DrmSessionManager drmSessionManager;
            // DRM is set up only when the item has a DRM configuration and the SDK level is 18 or
            // higher; every other case uses DrmSessionManager.DUMMY.
            if (drmConfiguration != null && Util.SDK_INT >= 18) {
                DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(ExoPlayerLibraryInfo.DEFAULT_USER_AGENT, null);
                Uri licenseUri = drmConfiguration.licenseUri;
                String licenseUrl = licenseUri != null ? licenseUri.toString() : null;
                HttpMediaDrmCallback drmCallback = new HttpMediaDrmCallback(licenseUrl, drmConfiguration.forceDefaultLicenseUri, httpDataSourceFactory);
                // Each request header is copied into the callback's key request properties while
                // its lock is held; a null key or value throws NullPointerException.
                for (Map.Entry<String, String> entry : drmConfiguration.requestHeaders.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    Objects.requireNonNull(key);
                    Objects.requireNonNull(value);
                    synchronized (drmCallback.keyRequestProperties) {
                        drmCallback.keyRequestProperties.put(key, value);
                    }
                }
                HashMap keyRequestParameters = new HashMap<>();
                DefaultLoadErrorHandlingPolicy drmLoadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
                UUID drmUuid = drmConfiguration.uuid;
                FrameworkMediaDrm mediaDrmProvider = FrameworkMediaDrm.DEFAULT_PROVIDER;
                Objects.requireNonNull(drmUuid);
                boolean multiSession = drmConfiguration.multiSession;
                boolean playClearContent = drmConfiguration.playClearContentWithoutKey;
                // Each session-for-clear type must be video or audio, or checkArgument throws
                // IllegalArgumentException.
                int[] sessionTypes = Ints.toArray(drmConfiguration.sessionForClearTypes);
                for (int sessionType : sessionTypes) {
                    Assertions.checkArgument(sessionType == C.TRACK_TYPE_VIDEO || sessionType == C.TRACK_TYPE_AUDIO);
                }
                // The manager gets a clone of the session type array, so it does not share the
                // array checked above.
                DefaultDrmSessionManager drmManager = new DefaultDrmSessionManager(drmUuid, mediaDrmProvider, drmCallback, keyRequestParameters,
                        multiSession, (int[]) sessionTypes.clone(), playClearContent, drmLoadErrorPolicy,
                        DefaultDrmSessionManager.DEFAULT_SESSION_KEEPALIVE_MS, null);
                drmSessionManager = drmManager;
                byte[] keySetId = drmConfiguration.keySetId;
                // A null keySetId stays null, and a non-null one is copied.
                byte[] keySetIdCopy = keySetId != null ? Arrays.copyOf(keySetId, keySetId.length) : null;
                // The mode and offline key set id are set only while the manager has no sessions,
                // and checkState enforces this.
                Assertions.checkState(drmManager.sessions.isEmpty());
                drmManager.mode = DefaultDrmSessionManager.MODE_PLAYBACK;
                drmManager.offlineLicenseKeySetId = keySetIdCopy;
            } else {
                drmSessionManager = DrmSessionManager.DUMMY;
            }

            // Combines the data source factory, the extractors, the chosen DRM manager and the
            // load error policy into one source that reads the single file.
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource(mediaItem, dataSourceFactory, extractorsFactory,
                    drmSessionManager, loadErrorPolicy, ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES);
            // The view shows this player, and the screen stays on while the view is attached.
            playerView.setPlayer(player);
            playerView.setKeepScreenOn(true);

            // replace the player's playlist with the single media source
            SimpleExoPlayer exoPlayer = player;
            // Throws if the calling thread is not the player's application thread, so playVideo
            // must run on that thread.
            exoPlayer.verifyApplicationThread();
            List mediaSources = Collections.singletonList(mediaSource);
            exoPlayer.verifyApplicationThread();
            Objects.requireNonNull(exoPlayer.analyticsCollector);
            ExoPlayerImpl playerImpl = exoPlayer.player;
            for (int index = 0; index < mediaSources.size(); index++) {
                Objects.requireNonNull((MediaSource) mediaSources.get(index));
            }
            playerImpl.getCurrentWindowIndex();
            playerImpl.getCurrentPosition();
            playerImpl.pendingOperationAcks++;
            // Removes the existing holder snapshots from last to first and shrinks the shuffle
            // order by the same count, which empties the playlist before the new source is added.
            if (!playerImpl.mediaSourceHolderSnapshots.isEmpty()) {
                int holderCount = playerImpl.mediaSourceHolderSnapshots.size();
                for (int index = holderCount - 1; index >= 0; index--) {
                    playerImpl.mediaSourceHolderSnapshots.remove(index);
                }
                playerImpl.shuffleOrder = playerImpl.shuffleOrder.cloneAndRemove(0, holderCount);
            }
            ArrayList holders = new ArrayList<>();
            // Each source is wrapped in a holder that uses the player's lazy-preparation flag, and
            // a snapshot of its uid and timeline is stored at the same index.
            for (int index = 0; index < mediaSources.size(); index++) {
                MediaSource source = (MediaSource) mediaSources.get(index);
                MediaSourceList.MediaSourceHolder holder = new MediaSourceList.MediaSourceHolder(source, playerImpl.useLazyPreparation);
                holders.add(holder);
                playerImpl.mediaSourceHolderSnapshots.add(index,
                        new ExoPlayerImpl.MediaSourceHolderSnapshot(holder.uid, holder.mediaSource.timeline));
            }
            // Adds holders.size() entries to the shuffle order at index 0, which is one entry for
            // the single source here.
            ShuffleOrder shuffleOrder = playerImpl.shuffleOrder = playerImpl.shuffleOrder.cloneAndInsert(0, holders.size());
            PlaylistTimeline timeline = new PlaylistTimeline(playerImpl.mediaSourceHolderSnapshots, shuffleOrder);
            // Throws IllegalSeekPositionException when the timeline is non-empty but has no
            // windows; with one source, windowCount is 1 and the check passes.
            if (!timeline.isEmpty() && timeline.windowCount <= 0) {
                throw new IllegalSeekPositionException(timeline, 0, C.TIME_UNSET);
            }
            // Masks the timeline and position to window 0 with an unset position, so the player
            // reports the new item before the internal thread has handled it.
            PlaybackInfo playbackInfo = playerImpl.maskTimelineAndPosition(playerImpl.playbackInfo, timeline,
                    playerImpl.getPeriodPositionOrMaskWindowPosition(timeline, 0, C.TIME_UNSET));
            int playbackState = playbackInfo.playbackState;
            // A state other than idle is replaced: buffering when the timeline is non-empty and
            // windowCount is above 0, otherwise ended.
            if (playbackState != Player.STATE_IDLE) {
                if (!timeline.isEmpty() && timeline.windowCount > 0) {
                    playbackState = Player.STATE_BUFFERING;
                } else {
                    playbackState = Player.STATE_ENDED;
                }
            }
            PlaybackInfo newPlaybackInfo = playbackInfo.copyWithPlaybackState(playbackState);
            ExoPlayerImplInternal internalPlayer = playerImpl.internalPlayer;
            long startPosition = C.msToUs(C.TIME_UNSET);
            // The internal player gets the new holders, the shuffle order, window 0 and the unset
            // start position as a message on its own handler.
            internalPlayer.handler.obtainMessage(ExoPlayerImplInternal.MSG_SET_MEDIA_SOURCES,
                    new ExoPlayerImplInternal.MediaSourceListUpdateMessage(holders, playerImpl.shuffleOrder, 0, startPosition, null))
                    .sendToTarget();
            // Publishes the masked state at once, with the reason recorded as a playlist change
            // that the user requested.
            playerImpl.updatePlaybackInfo(newPlaybackInfo, false, Player.DISCONTINUITY_REASON_INTERNAL,
                    Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED, Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST, false);
            // Prepared only after the playlist message is sent, so preparation applies to the new
            // source.
            exoPlayer.prepare();

            // Playback starts as soon as the player is ready, from the position set by the seek
            // below.
            player.setPlayWhenReady(true);
            // Long.parseLong throws NumberFormatException when playedDuration isn't a whole number,
            // and Integer.parseInt does the same for the duration on the next line.
            player.seekTo(Long.parseLong(AppState.videoQueue.get(position).playedDuration));
            // The third argument is read from player.getCurrentPosition() right after the calls
            // above. A value outside int range makes Integer.parseInt throw rather than wrap.
            MediaDatabase.updatePlayedFile(videoUri,Integer.parseInt(duration), Integer.parseInt(String.valueOf(player.getCurrentPosition())),true);
        }
    }

    /**
     * The toolbar's up arrow goes through the same back handling as the system back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // All back handling is delegated to AppExitHandler with this activity.
        AppExitHandler.handleBackPressed(this);
    }

    /**
     * Advances circularly through the queue. With 5 entries and currentIndex 4, the result is (4 +
     * 1) % 5 = 0, so the first entry plays again. The empty check also keeps the modulo from
     * dividing by zero.
     */
    public void playNext() {
        if (AppState.videoQueue == null || AppState.videoQueue.size() == 0){
            return;
        }
            currentIndex = (currentIndex + 1) % AppState.videoQueue.size();
            playVideo(currentIndex);
    }


    /**
     * Dispatches by view identity. A forward tap cancels any running forward timer, starts a new
     * 1000 ms overlay timer and seeks 10000 forward. A rewind tap does the same the other way. A
     * tap on the play-pause frame flips playWhenReady.
     */
    @Override
    public void onDoubleClick(View view) {
        if (view == forwardFrame) {
            if (forwardTimer != null) {
                forwardTimer.cancel();
            }

            ForwardOverlayTimer countDownTimer = new ForwardOverlayTimer(this, 1000, 1000);
            countDownTimer.start();
            // Each double tap adds 10 to the offset while the argument to player.seekTo moves by
            // 10000, so three quick taps give an offset of 30.
            forwardOffset += 10;
            player.seekTo(player.getCurrentPosition() + 10000);

        } else if (view == previousFrame) {
            if (rewindTimer != null) {
                rewindTimer.cancel();
            }
            // Example: at position 25000, this seeks to 15000 and raises rewindOffset by 10.
            RewindOverlayTimer countDownTimer = new RewindOverlayTimer(this, 1000, 1000);
            countDownTimer.start();
            rewindOffset += 10;
            player.seekTo(player.getCurrentPosition() - 10000);
        } else if (view == playPauseFrame) {
            // Only this branch checks player for null; the seek branches above call it directly.
            if (player != null) {
                player.setPlayWhenReady(!player.getPlayWhenReady());
            }
        }
    }

    public static CountDownTimer rewindTimer;



    /**
     * Picks a bar from the touch's x position in units of 100 px and sets its level from the y
     * position. On a 2400 by 1080 display, widthUnit is 24 and widthUnit / 3 is 8. A touch at x
     * 500 gives 5, which is below 8, so it selects brightness. A touch at x 1700 gives 17, which
     * is above 16, so it selects volume. A touch at x 1200 gives 12, which falls between the two,
     * so nothing happens.
     */
    public void adjustByGesture(int positionX, int positionY) {
        widthUnit = Resources.getSystem().getDisplayMetrics().widthPixels / 100;
        heightUnit = Resources.getSystem().getDisplayMetrics().heightPixels / 100;
        if (widthUnit / 3 > positionX / 100) {
            hideTimer.cancel();
            hideTimer.start();
            // The bar's maximum is heightUnit, and its level falls as the finger moves down. With
            // heightUnit 10, y 300 gives 10 - 3 = 7, and y 1079 gives 10 - 10 = 0.
            brightnessSeekBar.setMax(heightUnit);
            brightnessSeekBar.setProgress(heightUnit - positionY / 100);
            brightnessLayout.setVisibility(View.VISIBLE);
            volumeLayout.setVisibility(View.GONE);
            try {
                // A new listener with the current heightUnit is set on every call; any exception
                // is printed and the gesture still shows the bar.
                brightnessSeekBar.setOnSeekBarChangeListener(
                        new BrightnessSeekListener(this,heightUnit));


            } catch (Exception E) {
                E.printStackTrace();
            }

        } else if (positionX / 100 > widthUnit / 3 + widthUnit / 3) {
            hideTimer.cancel();
            hideTimer.start();
            volumeSeekBar.setMax(heightUnit);
            volumeSeekBar.setProgress(heightUnit - positionY / 100);
            volumeLayout.setVisibility(View.VISIBLE);
            brightnessLayout.setVisibility(View.GONE);

            try {
                volumeSeekBar.setOnSeekBarChangeListener(
                        new VolumeSeekListener(this, heightUnit));

            } catch (Exception E) {
                E.printStackTrace();
            }

        }
    }

    /**
     * Records the point where the finger went down. On move or up, it calls adjustByGesture with
     * the current point once the vertical distance from that down point passes the matching
     * library threshold. Only the vertical distance is compared, so a diagonal drag also counts if
     * it moves far enough vertically.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Swipe tracker = gestureTracker;
        // A null event throws IllegalArgumentException before any field is touched.
        if (event == null) {
            throw new IllegalArgumentException("event == null");
        }
        int action = event.getAction();
        // only vertical swipes do something; horizontal ones are ignored
        if (action == MotionEvent.ACTION_DOWN) {
            tracker.xDown = event.getX();
            tracker.yDown = event.getY();
        } else if (action == MotionEvent.ACTION_UP) {
            tracker.xUp = event.getX();
            tracker.yUp = event.getY();
            if (Math.abs(tracker.yUp - tracker.yDown) > Swipe.DEFAULT_SWIPED_THRESHOLD) {
                boolean swipedUp = tracker.yDown > tracker.yUp;
                // When the distance passes the threshold, yDown and yUp differ, so exactly one of
                // the two branches runs, and both make the same call.
                if (tracker.yDown < tracker.yUp) {
                    adjustByGesture((int) event.getX(), (int) event.getY());
                }
                if (swipedUp) {
                    adjustByGesture((int) event.getX(), (int) event.getY());
                }
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            tracker.xMove = event.getX();
            tracker.yMove = event.getY();
            if (Math.abs(tracker.yMove - tracker.yDown) > Swipe.DEFAULT_SWIPING_THRESHOLD) {
                boolean swipingUp = tracker.yDown > tracker.yMove;
                if (tracker.yDown < tracker.yMove) {
                    adjustByGesture((int) event.getX(), (int) event.getY());
                }
                if (swipingUp) {
                    adjustByGesture((int) event.getX(), (int) event.getY());
                }
            }
        }
        // Always passes the event on, so buttons and the double-tap frames still get their touches
        // after a gesture is handled.
        return super.dispatchTouchEvent(event);
    }

    /**
     * This override and the ones below it, down to onPositionDiscontinuity, only call the
     * interface defaults, so they add no behavior.
     */
    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        Player.EventListener.super.onPlaybackStateChanged(playbackState);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        Player.EventListener.super.onIsLoadingChanged(isLoading);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.EventListener.super.onPlayWhenReadyChanged(playWhenReady, reason);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.EventListener.super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onSeekProcessed() {
        Player.EventListener.super.onSeekProcessed();
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Player.EventListener.super.onPlayerError(error);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Player.EventListener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.EventListener.super.onPositionDiscontinuity(reason);
    }
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Only the ended state is acted on, by moving to the next entry, which wraps to the first
        // after the last.
        if (playbackState == Player.STATE_ENDED) {
            // playVideo resets this same player's playlist to the next entry, so no new player is
            // created between videos.
            playNext();
        }
    }
}
