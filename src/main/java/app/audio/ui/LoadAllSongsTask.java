/*
 * Refreshes the in-memory song library shared through AppState.allSongs, showing and hiding
 * AudioFragment.loadingDialog around the scan. After each scan it also sets FirestoreHelper's
 * upload flag and, once per process, clears its pending id list.
 */
package app.audio.ui;

import android.os.AsyncTask;
import android.os.Build;

import com.valvivo.av_players.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import app.audio.listeners.AudioFragment;
import app.audio.listeners.SongItem;

import java.util.ArrayList;

/**
 * Scans all media off the main thread. On the main thread it then sorts by name (API 24+ only),
 * replaces AppState.allSongs and hides the loading dialog shown in onPreExecute.
 */
public class LoadAllSongsTask extends AsyncTask<Void, Void, ArrayList<SongItem>> {
    /**
     * Always 0, assigned in the static block below; NameComparator reads it.
     */
    public static final int sortBy;
    public ArrayList<SongItem> songs;

    @Override
    public ArrayList<SongItem> doInBackground(Void... voids) {
        songs = new ArrayList<>();
        return songs = MediaScanner.getMediaItems("");
    }

    @Override
    public void onPostExecute(ArrayList<SongItem> songItems) {
        super.onPostExecute(songItems);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            songItems.sort(NameComparator.INSTANCE);
        }
        // Written even on older devices where no sort ran. This apply also flushes the value
        // NameComparator staged during the sort.
        MainActivity.preferencesEditor.putString("SortingAllSongs", "SortByName");
        MainActivity.preferencesEditor.apply();
        // Clearing and refilling keeps the same list object, so holders of AppState.allSongs see
        // the new songs.
        AppState.allSongs.clear();
        AppState.allSongs.addAll(songItems);
        FirestoreHelper.isDeviceUploaded = true;
        // The flag limits the list clear to the first completed scan.
        if (!FirestoreHelper.isPendingCleared) {
            FirestoreHelper.isPendingCleared = true;
            FirestoreHelper.pendingDeviceIds.clear();
            FirebaseFirestore firebaseFirestoreToRemoveReference = FirestoreHelper.firestore;
        }
        AudioFragment.loadingDialog.dismiss();
    }

    static {
        sortBy = 0;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // AudioFragment.loadingDialog must exist before execute() is called.
        AudioFragment.loadingDialog.show();
    }
}
