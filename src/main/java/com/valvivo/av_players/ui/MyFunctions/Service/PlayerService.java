/*
 * Plays audio tracks one at a time through a static MediaPlayer, keeps a foreground media
 * notification in step with playback, and carries out player commands. Commands arrive either as
 * start intents in onStartCommand or as broadcasts to actionReceiver, and both routes call the
 * same methods: startTrack, playNext, playPrevious, togglePlayPause, toggleRepeat, toggleFavorite,
 * startSleepTimer and stopPlayback. Track choice lives in shared static state: allTracks is the
 * list, trackIndex picks from it, and currentQueue holds the track now loaded. Starting, pausing
 * and resuming each end in updateNotification, which reads currentQueue.get(0), so a track must be
 * loaded first. onCreate must run before any command because it sets prefs, appContext and the
 * receivers.
 */
package com.valvivo.av_players.ui.MyFunctions.Service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.media.app.NotificationCompat.MediaStyle;

import app.audio.listeners.AudioFragment;
import app.audio.listeners.SongItem;
import app.audio.ui.MusicHelper;
import app.audio.ui.AppState;
import app.media.database.MediaDatabase;
import app.playlist.playback.CallStateListener;
import app.playlist.playback.SleepTimerRunnable;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.R;
import com.valvivo.av_players.ui.Audio.PlayerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class PlayerService extends Service implements MediaPlayer.OnCompletionListener {

    /**
     * Bound clients get this service back through LocalBinder.getService and call its methods
     * directly.
     */
    public final Binder binder = new PlayerService.LocalBinder();
    public Context appContext;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    /**
     * Static so other classes can query it; null before the first track and after a failed create,
     * and startTrack releases and replaces it for each new track.
     */
    public static MediaPlayer mediaPlayer ;
    public Intent lastIntent;
    /**
     * allTracks is the list trackIndex points into; playNext and playPrevious fill it from
     * AppState.allSongs when it is empty. startTrack leaves currentQueue holding exactly one
     * entry, read everywhere as get(0).
     */
    public static ArrayList<SongItem> allTracks = new ArrayList<>();
    public static ArrayList<SongItem> currentQueue = new ArrayList<>();
    /**
     * Position in milliseconds saved by pausing and restored by resumePlayback; startTrack resets
     * it to 0 so each new track plays from its start.
     */
    public static int  savedPosition;
    public static int selectedIndex = 0, trackIndex = 0;
    /**
     * Held false while toggleRepeat cycles the mode and set back to true when it is done.
     */
    public static boolean repeatLocked = true;
    /**
     * sleepTimer is assigned by the running timer on each tick so cancelSleepTimer can reach it;
     * sleepDuration is the countdown length in milliseconds.
     */
    public static CountDownTimer sleepTimer;
    public static long sleepDuration;
    public Bitmap albumArt ;
    public byte[] artBytes;
    /**
     * Target in milliseconds for the seek action, set by whoever sends that action.
     */
    public static int seekPosition ;
    public Thread workerThread;
    /**
     * Created on the first updateNotification for its session token and released in onDestroy.
     */
    public MediaSessionCompat mediaSessionCompat;
    /**
     * Counts tracks that failed in a row in startTrack; a successful start sets it back to 0.
     */
    public int failedTracks = 0;

    @Override
    public void onCreate() {
        super.onCreate();

        // Uses MainActivity's preferences when set, otherwise PlayerActivity's; one of them must
        // exist before the service is created, or edit() has nothing to act on.
        prefs = (MainActivity.preferences == null) ? PlayerActivity.preferences : MainActivity.preferences;
        prefsEditor = prefs.edit();

        // Notification channels exist only from API 26. The high-importance "Music" channel is the
        // one updateNotification posts to; a second channel is created at low importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "Music";
            NotificationChannel mChannel = new NotificationChannel(id, "Media playback", NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription("Media playback controls");

            CharSequence name2 = getString(R.string.app_name);
            String description2 = "Channel 2 Description";
            int importance2 = NotificationManager.IMPORTANCE_LOW;

            String CHANNEL_2 = "CHANNEL_2";
            NotificationChannel mChannel2 = new NotificationChannel(CHANNEL_2, name2, importance2);
            mChannel2.setDescription(description2);
            NotificationManager mNotificationManager = getSystemService(NotificationManager.class);

            mNotificationManager.createNotificationChannel(mChannel);
            mNotificationManager.createNotificationChannel(mChannel2);
        }
        // Hardware media buttons are routed to this receiver component through AudioManager at the
        // end of onCreate.
        ComponentName mediaButtonReceiver = new ComponentName(getPackageName(), MediaButtonEventReceiver.class.getName());
        IntentFilter ringerModeFilter = new IntentFilter(AudioManager.ACTION_HEADSET_PLUG);
        registerReceiver(headsetReceiver, ringerModeFilter);
        // Registered once for the service's life; onDestroy unregisters it. On API 33 and above
        // the flag keeps other apps from reaching this receiver. Below API 26 it is not
        // registered, so actions then arrive only through onStartCommand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(actionReceiver, new IntentFilter("TRACKS_TRACKS"), Context.RECEIVER_NOT_EXPORTED);
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            registerReceiver(actionReceiver, new IntentFilter("TRACKS_TRACKS"));

        // use an activity context if one is available, otherwise this service
        appContext = PlayerActivity.currentActivity != null ? PlayerActivity.currentActivity : AudioFragment.appContext != null ? AudioFragment.appContext : this;

        // initialize phone call listener
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The listener is handed this service and is told about call-state changes for as long as
        // the registration lasts.
        telephonyManager.listen(new CallStateListener(this), PhoneStateListener.LISTEN_CALL_STATE);

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);
    }

    /**
     * Returns false whenever no player exists, so callers may use it before the first track or
     * after every track has failed.
     */
    public static boolean isPlaying(){
        if(mediaPlayer!=null)
            return mediaPlayer.isPlaying();
        return false;
    }
    /**
     * Hides the countdown view even when no timer exists; PlayerActivity.sleepTimeView must
     * already be set.
     */
    public static void cancelSleepTimer() {
        if (sleepTimer != null)
            sleepTimer.cancel();
        PlayerActivity.sleepTimeView.setVisibility(View.GONE);
    }
    /**
     * The result of addPlaylistSong chooses the branch: true is taken as a new favorite, and its
     * path goes into AppState.pathList, which updateNotification reads to pick the filled heart;
     * false removes the song from favorites.
     */
    public void toggleFavorite() {
        String song = currentQueue.get(0).path;
        boolean b = MediaDatabase.addPlaylistSong(song, "FavoriteSongs");
        if(b) // add to default favorite
            AppState.pathList.add(song);
        else
            MusicHelper.removeFromFavorites(song);

        // The toast text follows the same result.
        String msg;
        if(b){
            AppState.pathList.add(currentQueue.get(0).path);
            msg = " Added to Favourites";
        }else{
            MusicHelper.removeFromFavorites(currentQueue.get(0).path);
            msg = "Removed From Favourites";
        }
        // Rebuilt so the heart action shows the new state; that action appears only while the
        // player activity or the mini player is active.
        updateNotification();

        // update the activity's favorite icon only while the player activity is active
        if(MusicHelper.playerActivityActive)
            PlayerActivity.updateFavoriteIcon(PlayerService.currentQueue);

        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Loads allTracks[trackIndex] into currentQueue, replaces the player, records the play and
     * starts it. An empty list returns with nothing changed. An index past the end wraps to 0:
     * with 3 tracks, trackIndex 3 plays index 0.
     */
    public void startTrack(Intent intent) {
        if (allTracks.size() == 0 ) return;

        currentQueue.clear();
        if(PlayerService.trackIndex >= allTracks.size())
            PlayerService.trackIndex = 0;
        currentQueue.add(allTracks.get(PlayerService.trackIndex));
        AppState.currentSongPath = currentQueue.get(0).path;
        MusicHelper.lastCategoryName = AppState.currentSongPath;

        // The old player is stopped and released before a new one is made, so only one exists at a
        // time.
        if(mediaPlayer!=null){
            if(mediaPlayer.isPlaying())
                mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // setDataSource throws for a path it cannot read, which sends the track to the catch
        // before any player is made.
        MediaMetadataRetriever mm = new MediaMetadataRetriever();
        try {
            mm.setDataSource(AppState.currentSongPath);
            PlayerService.mediaPlayer = MediaPlayer.create(this, Uri.parse(AppState.currentSongPath));
            // The index is saved before the null check below, so it is stored even for a track
            // that then fails.
            MainActivity.preferencesEditor.putInt("avPlayerPosition", trackIndex);
            MainActivity.preferencesEditor.apply();
            // MediaPlayer.create returns null when it cannot prepare the source. Such a track is
            // skipped in the catch below, like one whose source throws.
            if (mediaPlayer == null) throw new IllegalArgumentException("Cannot play " + AppState.currentSongPath);
            PlayerService.mediaPlayer.seekTo(0);
            savedPosition = 0;

            String s = currentQueue.get(0).path;
            TextView titleView = AudioFragment.miniTitle;

            // store the last play time, the track is not finished yet
            MediaDatabase.updateSongPlayInfo(AppState.currentSongPath,
                    String.valueOf(System.currentTimeMillis()), false,false);

            if(mediaPlayer!=null) {
                mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build()
                );
                // Set up a listener to play next track when current completes
                mediaPlayer.setOnCompletionListener(this);

                // Seeks to savedPosition, now 0, starts playback and refreshes the notification.
                resumePlayback();
                failedTracks = 0;
                // The activity's song details are refreshed only while that activity is active.
                if (MusicHelper.playerActivityActive) PlayerActivity.updateSongInfo(currentQueue);
            }
        }catch (Exception e){
            // Goes on to the next track; once as many tracks as the list holds have failed in a
            // row, it stops with nothing playing.
            if (++failedTracks < allTracks.size()) playNext(intent);
            else failedTracks = 0;
        }
    }
    // update play, pause, repeat, next, previous, favorite and stop icons
    public void updateNotification(){
        // One session serves every update; onDestroy releases it.
        if (mediaSessionCompat == null) mediaSessionCompat = new MediaSessionCompat(this, "tag");

        // A source is set only when the path names an existing file. Embedded art becomes the
        // large icon; without art the default music drawable is decoded instead.
        MediaMetadataRetriever metaData = new MediaMetadataRetriever();
        if (new File(Objects.requireNonNull(Uri.parse(currentQueue.get(0).path).getPath())).exists())
            metaData.setDataSource(currentQueue.get(0).path);

        artBytes = metaData.getEmbeddedPicture();
        albumArt = artBytes != null ? BitmapFactory.decodeByteArray(artBytes, 0, artBytes.length) :
                BitmapFactory.decodeResource(appContext.getResources(), R.drawable.musical_48px);

        // Each button is a broadcast to PlayerReceiver. All use request code 0, but their actions
        // differ, so the system keeps them as separate PendingIntents.
        PendingIntent pIntentRepeat = PendingIntent.getBroadcast(this, 0,
                new Intent(this, PlayerReceiver.class).setAction("com.valvivo.av_players.repeat"),0);

        // Picks the icon for the current mode; a mode outside the three cases leaves it at 0.
        int repeatIcon = 0;
        switch (AudioFragment.repeatMode){
            case "false" : repeatIcon = R.drawable.repeat_of; break;
            case "one" : repeatIcon = R.drawable.repeat_one; break;
            case "random" : repeatIcon = R.drawable.shuffle_of; break;
        }
        PendingIntent pIntentPrevious = PendingIntent.getBroadcast(this, 0,
                new Intent(this, PlayerReceiver.class).setAction("com.valvivo.av_players.previous"),0);

        PendingIntent pIntentPlay = PendingIntent.getBroadcast(this, 0,
                new Intent(this, PlayerReceiver.class).setAction("com.valvivo.av_players.play"),0);

        // The button shows pause while audio plays and play otherwise.
        int playIcon = !isPlaying() ? R.drawable.play : R.drawable.pause;

        PendingIntent pIntentNext = PendingIntent.getBroadcast(this, 0,
                new Intent(this, PlayerReceiver.class).setAction("com.valvivo.av_players.next"),0);

        // The fifth action toggles the favorite while the player activity or mini player is
        // active, with a filled heart when the path is in pathList; otherwise it stops playback,
        // with the close icon.
        PendingIntent pIntent4;
        int stopIcon = R.drawable.close;
        if(MusicHelper.playerActivityActive || MusicHelper.miniPlayerActive) {
            pIntent4 = PendingIntent.getBroadcast(this, 0,
                    new Intent(this, PlayerReceiver.class).setAction("com.valvivo.av_players.favorite"),0);
            stopIcon = AppState.pathList.contains(currentQueue.get(0).path) ? R.drawable.favorite_32 : R.drawable.favorite_border;
        } else {
            pIntent4 = PendingIntent.getBroadcast(this, 0,
                    new Intent(this, PlayerReceiver.class).setAction("com.valvivo.av_players.stop"),0);
        }

        // Tapping the notification opens PlayerActivity; CLEAR_TOP brings back an existing
        // instance and clears the activities above it.
        Intent notificationIntent = new Intent(this, PlayerActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent activityPendingIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Posts to the "Music" channel created in onCreate.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Music");
        builder.e(currentQueue.get(0).title);//title
        builder.d(currentQueue.get(0).artist);//description
        builder.s.icon = R.drawable.audio_track_48;

        // shrink the large icon to the allowed size on older versions
        Bitmap largeIcon = albumArt;
        // Only below API 27 is the art shrunk to the maximum large-icon size, keeping its aspect
        // ratio. Example with a 100 by 100 limit: 400 by 200 art gives scale min(0.25, 0.5) =
        // 0.25, so 100 by 50. Math.max(1, ...) avoids dividing by zero for an empty bitmap.
        if (largeIcon != null && Build.VERSION.SDK_INT < 27) {
            Resources resources = builder.a.getResources();
            int maxWidth = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
            int maxHeight = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
            if (largeIcon.getWidth() > maxWidth || largeIcon.getHeight() > maxHeight) {
                double scale = Math.min((double) maxWidth / Math.max(1, largeIcon.getWidth()),
                        (double) maxHeight / Math.max(1, largeIcon.getHeight()));
                largeIcon = Bitmap.createScaledBitmap(largeIcon, (int) Math.ceil(largeIcon.getWidth() * scale),
                        (int) Math.ceil(largeIcon.getHeight() * scale), true);
            }
        }
        builder.g = largeIcon;
        builder.mContentInfo = NotificationCompat.Builder.limitCharSequenceLength("Player");
        builder.f(8, true);
        // Actions are added in order: repeat 0, previous 1, play 2, next 3, favorite or stop 4.
        builder.a(repeatIcon, "Repeat", pIntentRepeat);
        builder.a(R.drawable.skip_previous, "Previous", pIntentPrevious);
        builder.a(playIcon, "Play", pIntentPlay);
        builder.a(R.drawable.skip_next, "Next", pIntentNext);
        builder.a(stopIcon, "Stop", pIntent4);

        MediaStyle style = new MediaStyle();
        // The compact view shows actions 0 to 3, so favorite or stop appears only when the
        // notification is expanded.
        style.mActionsToShowInCompact = new int[]{0, 1, 2, 3};
        // The session token links the media style to the session.
        style.mToken = mediaSessionCompat.getSessionToken();
        if (builder.k != style) {
            builder.k = style;
            style.setBuilder(builder);
        }
        builder.f = activityPendingIntent;
        builder.l = 10;
        builder.m = 5;
        builder.n = false;
        // The same id 101 is used on every call, so each rebuild replaces the one notification and
        // keeps the service in the foreground.
        startForeground(101, builder.b());
        Log.d("tagForegroundService", "showNotification startForeground ");
    }

    /**
     * resumeOnPlug starts true, so the first headset event, which can be the sticky broadcast
     * delivered on registration, only clears it; from then on an unplug pauses audio that is
     * playing.
     */
    public boolean headsetFlag = false, resumeOnPlug = true;
    public BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String inputAction = intent.getAction();
            if(AudioManager.ACTION_HEADSET_PLUG.equals(inputAction)) {
                // state 0: unplugged, 1: plugged
                int state = intent.getIntExtra("state", -1);

                // Unplugging while audio plays pauses it through togglePlayPause, keeping the
                // notification.
                if (state == 0) {
                    if (resumeOnPlug) resumeOnPlug = false;
                    else if (isPlaying()) togglePlayPause();
                }
                // Plugging in never resumes playback; it only clears the flag.
                if (state == 1) {
                    if (resumeOnPlug) resumeOnPlug = false;
                }
            }
        }
    };

    /**
     * In "false" mode the index steps forward and wraps: with 5 tracks, 4 goes to 0. "one" matches
     * no case, so trackIndex stays and startTrack restarts the same track.
     */
    public void playNext(Intent intent) {
        // An empty track list is first filled from AppState.allSongs.
        if (allTracks.size() == 0) allTracks.addAll(AppState.allSongs);

        int num;
        switch (AudioFragment.repeatMode) {
            case "false":
                trackIndex = (trackIndex+1) % allTracks.size();
                break;
            case "random":
                num = allTracks.size() -1;
                int prevIndex = PlayerService.trackIndex;
                // Steps 1 to num places on from the previous index, wrapping round, so each other
                // track is equally likely: with 5 tracks, index 3 goes to 4, 0, 1 or 2. With one
                // track the step wraps back to index 0.
                trackIndex = (prevIndex + 1 + new Random().nextInt(Math.max(num, 1))) % allTracks.size();
                break;
        }
        startTrack(intent);
    }

    /**
     * In "false" mode the index steps back, wrapping from 0 to the last track: with 5 tracks, 3
     * goes to 2 and 0 goes to 4. In "one" mode the same track restarts.
     */
    public void playPrevious(Intent intent) {
        if(allTracks.size()==0) allTracks.addAll(AppState.allSongs);

        int num;
        switch (AudioFragment.repeatMode) {
            case "false" :
                // At index 0, num becomes the list size, so the subtraction below lands on the
                // last index.
                num = trackIndex-1 < 0 ?  allTracks.size() : trackIndex;
                trackIndex = (num - 1);
                break;
            case "random" :
                num = allTracks.size() -1;
                int prevIndex = PlayerService.trackIndex;
                // Same draw as in playNext: any track but the previous one, or index 0 when
                // there is only one.
                trackIndex = (prevIndex + 1 + new Random().nextInt(Math.max(num, 1))) % allTracks.size();
                break;
        }

        startTrack(intent);
    }
    public void togglePlayPause() {
        if (isPlaying()) pausePlayback(true);
        // no player when no track of the list could be opened
        else if (mediaPlayer != null) resumePlayback();
    }
    /**
     * Saves the position so resumePlayback continues where it stopped. With keepNotification true,
     * stopForeground(false) ends foreground status but leaves the notification up, so the user can
     * dismiss it. mediaPlayer must not be null here.
     */
    public final void pausePlayback(boolean keepNotification){
        if(PlayerActivity.playPauseView != null)
            PlayerActivity.playPauseView.setImageResource(R.drawable.play);
        if(AudioFragment.miniPlayButton != null)
            AudioFragment.miniPlayButton.setImageResource(R.drawable.play);
        savedPosition = mediaPlayer.getCurrentPosition();
        mediaPlayer.pause();
        updateNotification();
        if(keepNotification)
            stopForeground(false); // keep notification
    }
    /**
     * The first resume shows the mini player and hides the separate play/pause button;
     * AudioFragment.miniPlayerLayout and mediaPlayer must both be set. Seeking to savedPosition
     * continues after a pause and restarts from 0 after startTrack.
     */
    public final void resumePlayback(){
        boolean l = AudioFragment.miniPlayerLayout.getVisibility()  == View.GONE ;
        if(l) {
            AudioFragment.miniPlayerLayout.setVisibility(View.VISIBLE);
            AudioFragment.playPauseButton.setVisibility(View.GONE);
        }
        if(PlayerActivity.playPauseView != null)
            PlayerActivity.playPauseView.setImageResource(R.drawable.pause);
        if(AudioFragment.miniPlayButton != null)
            AudioFragment.miniPlayButton.setImageResource(R.drawable.pause);
        mediaPlayer.seekTo(savedPosition);
        mediaPlayer.start();

        updateNotification();
    }

    /**
     * Counts down sleepDuration milliseconds, updating the countdown view once a second; each call
     * starts a new timer.
     */
    public void startSleepTimer() {
        new CountDownTimer(sleepDuration, 1000) {
            public void onTick(long ms) {
                sleepTimer = this;
                // Splits the time left into hours, minutes and seconds: 3,725,000 ms gives 1 hour,
                // 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds, so "01:02:05".
                String timeLeftText = String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(ms),
                        TimeUnit.MILLISECONDS.toMinutes(ms) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(ms)),
                        TimeUnit.MILLISECONDS.toSeconds(ms) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(ms)));
                // Everything but the last six characters is the hours part; when it is "00" it is
                // dropped, so "00:12:30" is shown as "12:30".
                if (timeLeftText.substring(0, timeLeftText.length() - 6).equals("00")) {
                    timeLeftText = timeLeftText.substring(3);
                }
                PlayerActivity.sleepTimeView.setVisibility(View.VISIBLE);
                PlayerActivity.sleepTimeView.setText(timeLeftText);
            }

            // At the end it pauses only if audio is playing and removes the notification; the
            // activity and mini player views must still be set.
            public void onFinish() {
                PlayerActivity.sleepTimeView.setVisibility(View.GONE);
                if (isPlaying()) {
                    PlayerActivity.playPauseView.setImageResource(R.drawable.play);
                    AudioFragment.miniPlayButton.setImageResource(R.drawable.play);
                    savedPosition = mediaPlayer.getCurrentPosition();
                    mediaPlayer.pause();
                    updateNotification();
                    stopForeground(true); // remove notification
                }
            }
        }.start();
    }
    /**
     * Cycles "false", then "one", then "random", then back to "false". The mode is saved under
     * "repeatBoolean", and the notification and activity icon are refreshed. Any other value
     * leaves the mode as it is.
     */
    public void toggleRepeat() {
        if(repeatLocked){
            repeatLocked = false;
            switch (AudioFragment.repeatMode) {
                case "false" :
                    AudioFragment.repeatMode = "one";
                    prefsEditor.putString("repeatBoolean", "one");
                    break;
                case "one" :
                    AudioFragment.repeatMode = "random";
                    prefsEditor.putString("repeatBoolean", "random");
                    break;
                case "random" :
                    AudioFragment.repeatMode = "false";
                    prefsEditor.putString("repeatBoolean", "false");
                    break;
            }
            prefsEditor.apply();
            updateNotification();
            PlayerActivity.updateRepeatIcon();
            repeatLocked = true;
        }
    }

    /**
     * The player is stopped but kept. The service stops itself only when neither the player
     * activity nor the mini player is active; in every case the notification is removed.
     */
    public void stopPlayback() {
        if(mediaPlayer!=null) {
            if(mediaPlayer.isPlaying())
                mediaPlayer.stop();
        }

        // service for mini player or player activity
        if(!(MusicHelper.playerActivityActive || MusicHelper.miniPlayerActive))
            stopSelf();

        stopForeground(true);
    }

    /**
     * Every bind returns the same LocalBinder.
     */
    @Override
    public IBinder onBind(Intent arg0) {
        return binder;
    }

    /**
     * Marks the track as finished and records the time, then moves on under the current repeat
     * mode; "one" replays the same track. lastIntent is the intent last passed to onStartCommand.
     */
    @Override
    public void onCompletion(MediaPlayer player) {
        // update track play finished flag and update last play
        MediaDatabase.updateSongPlayInfo(
                AppState.currentSongPath, String.valueOf(System.currentTimeMillis()), true, false);
        playNext(lastIntent);
    }

    /**
     * The media session exists only if a notification was ever built.
     */
    @Override
    public void onDestroy() {
        // registered in onCreate only from API 26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            unregisterReceiver(actionReceiver);
        if (mediaSessionCompat != null) mediaSessionCompat.release();
        super.onDestroy();
    }

    /**
     * Reads the command from the "action_name" extra; an intent without extras or without that
     * name throws NullPointerException through requireNonNull. Names not listed are ignored.
     */
    public BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String actionName = Objects.requireNonNull(intent.getExtras()).getString("action_name");
            switch(Objects.requireNonNull(actionName)){
                case "com.valvivo.av_players.play": togglePlayPause(); break;
                case "com.valvivo.av_players.next": playNext(intent); break;
                case "com.valvivo.av_players.previous": playPrevious(intent); break;
                case "com.valvivo.av_players.favorite": toggleFavorite(); break;
                case "com.valvivo.av_players.repeat": toggleRepeat(); break;
                case "com.valvivo.av_players.equalizer":
                    Toast.makeText(PlayerService.this, "This feature is coming soon ", Toast.LENGTH_SHORT).show();
                    break;
                case "com.valvivo.av_players.sleep_time": startSleepTimer(); break;
                // Seeks to the static seekPosition and does nothing when no player exists.
                case "com.valvivo.av_players.seek": if(mediaPlayer!=null) mediaPlayer.seekTo(seekPosition); break;
                // The literal string "null" only rebuilds the notification.
                case "null": updateNotification();  break;
                case "com.valvivo.av_players.start": startTrack(intent); AudioFragment.playerStarted = true; break;
                case "com.valvivo.av_players.stop": stopPlayback(); break;
            }
        }
    };

    /**
     * The action must be non-null. The checks are separate ifs, but the actions differ, so at most
     * one branch runs. START_NOT_STICKY means the system does not recreate the service after
     * killing it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("tagForegroundService", "PlayerService onStartCommand");
        // Kept so that onCompletion can pass it to playNext.
        lastIntent = intent;

        // The "start" action plays the track at trackIndex and marks the player as started.
        if (intent.getAction().equals("com.valvivo.av_players.start")) {
            startTrack(intent);
            AudioFragment.playerStarted = true;
            // reopens the one-shot gate that the song tap closed
            AudioFragment.canStartService = true;
        }

        if (intent.getAction().equals("com.valvivo.av_players.stop"))
            stopPlayback();

        // The "null" action only rebuilds the notification, and marks the player as started.
        if (intent.getAction().equals("null")) {
            updateNotification();
            AudioFragment.playerStarted = true;
        }

        if (intent.getAction().equals("com.valvivo.av_players.play")) {
            togglePlayPause();
        }

        if (intent.getAction().equals("com.valvivo.av_players.previous")) {
            playPrevious(intent);
        }

        if (intent.getAction().equals("com.valvivo.av_players.next")) {
            playNext(intent);
        }
        workerThread = new Thread(new SleepTimerRunnable(this));

        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    /**
     * Lets clients in the same process that bind to the service call its methods on the instance
     * itself.
     */
    public class LocalBinder extends Binder {
        public LocalBinder() {}

        public PlayerService getService() {
            return PlayerService.this;
        }
    }
}
