/*
 * Shared setup for playback tests, which stand up the app with three fake songs and run
 * PlayerService by hand. start() resets the static state of the player, the lists and the scan so
 * each scene begins fresh. It then launches the app, sends bindService to a manually built service
 * and picks the folder. Taps go through click or openStarted, which then call runServices to pass
 * any service intents to that one controller. startId tracks how many starts the controller has
 * received.
 */
package com.valvivo.av_players.playback;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.R;
import com.valvivo.av_players.launch.AppLauncher;
import com.valvivo.av_players.ui.MyFunctions.Service.PlayerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.audio.listeners.AudioFragment;
import app.audio.ui.AppState;
import app.audio.ui.FirestoreHelper;
import app.audio.ui.MediaScanner;
import app.audio.ui.MusicHelper;
import c.b.a.j.a.song.SongsFragment;

import static org.robolectric.Shadows.shadowOf;

/** Playback scenes from the app's start; PlayerService is run the way the system runs it. */
final class Playback {
    static final String[] TITLES = {"Alpha", "Beta", "Gamma"};
    /**
     * One controller per scene. bindService gets its binder, and every later start command goes to
     * it.
     */
    static ServiceController<PlayerService> service;
    /**
     * Count of start commands delivered; 0 means the service has not been created yet.
     */
    static int startId;

    /** Three 60 s songs in Music/, the app launched and the folder picked: the Audio screen. */
    static Activity start() throws Exception {
        // Clears static state that an earlier scene in the same JVM may have left.
        PlayerService.mediaPlayer = null;
        PlayerService.allTracks.clear();
        PlayerService.currentQueue.clear();
        PlayerService.trackIndex = 0;
        MainActivity.playerService = null;
        MainActivity.serviceBound = false;
        AudioFragment.canStartService = AudioFragment.canOpenPlayer = true;
        MusicHelper.skipResume = false;
        MusicHelper.lastCategoryName = MusicHelper.lastPlayedPath = "";
        AppState.allSongs.clear();
        AppState.musicList.clear();
        AppState.checkedAudioFolders.clear();
        MediaScanner.excludedAudioPaths.clear();
        // Same guard as in the cutter test, so the scan runs again once MainActivity has started
        // before.
        if (MainActivity.currentActivity != null) FirestoreHelper.isDeviceUploaded = true;
        AppState.pathList.clear();
        AppState.playlists.clear();
        File dir = new File(Environment.getExternalStorageDirectory(), "Music");
        dir.mkdirs();
        for (String t : TITLES) {
            File f = new File(dir, t + ".mp3");
            try (FileOutputStream o = new FileOutputStream(f)) { o.write(new byte[16]); }
            ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_ARTIST, "By " + t);
            ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
            // Each 16-byte file reports 60 s of media and a "By <title>" artist through the
            // shadows.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        Activity main = AppLauncher.launch(null);
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(PlayerService.class);
        startId = 0;
        // Makes bindService to PlayerService return this controller's binder, so the activity and
        // runServices share one service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class), service.get().binder);
        ((Button) AudioFragment.folderDialog.findViewById(R.id.select_all_btn)).performClick();
        ((Button) AudioFragment.folderDialog.findViewById(R.id.select_folder_btn)).performClick();
        // the songs load on a background thread, then on the main looper
        for (int i = 0; i < 500 && AppState.allSongs.isEmpty(); i++) {
            // Polls up to 500 × 20 ms of real time, idling the looper each round, and goes on even
            // if no songs appeared.
            Thread.sleep(20);
            idle(0);
        }
        return main;
    }

    /** Taps row i of the Songs tab and opens the player it starts. */
    static Activity playFromSongs(Activity main, int i) throws Exception {
        // Uses the recycler's laid-out child i, so i must be a row currently on screen.
        SongsFragment.recyclerView.getChildAt(i).performClick();
        return openStarted(main);
    }

    /** Starts the activity that from asked for, then runs the services it started. */
    static Activity openStarted(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(cls, next).setup().get();
        runServices();
        return a;
    }

    /** A tap on view id of a, then the services it started are run. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        runServices();
    }

    /** Hands each service intent the app started to PlayerService, creating it on the first one. */
    static void runServices() {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            // First intent: startId goes from 0 to 1 and onCreate runs once, then startCommand(0,
            // 1). Later intents get 2, 3 and so on without being created again.
            if (startId++ == 0) service.create();
            service.withIntent(i).startCommand(0, startId);
        }
        // Runs work the service posted to the main looper.
        idle(0);
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static String playing() {
        // The path at the head of the queue. This throws if the queue is empty.
        return PlayerService.currentQueue.get(0).path;
    }

    static String path(int i) {
        return new File(Environment.getExternalStorageDirectory(), "Music/" + TITLES[i] + ".mp3").getPath();
    }
}
