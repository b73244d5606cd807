/*
 * Builds the "My RingTone" list from two sources and shows it in the static recyclerView. The
 * first source is rows of the rTB table in MediaDatabase: rows whose file is gone are deleted,
 * rows whose stored date still matches the file are reused as-is, and rows whose date differs are
 * re-read through AppState.loadRingtones. The second source is audio files in AppState.ringtoneDir
 * whose name without extension is not already in AppState.myRingtoneTitles. The result replaces
 * the static ringtones list, which ContactMenuItemListener hands to the ringtone picker dialog.
 * onCreateView must run before loadRingtones, because loadRingtones binds to the recyclerView that
 * onCreateView stores.
 */
package app.ringtone;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.audio.ui.AppUtils;
import app.audio.ui.MediaScanner;
import app.audio.ui.AppState;
import app.media.database.MediaDatabase;
import app.util.Helpers;

import com.valvivo.av_players.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class MyRingtoneFragment extends Fragment {

    /**
     * Current list of ringtones, read from outside this fragment. Other code reads it as a field
     * each time, so it sees the list assigned by the latest load.
     */
    public static ArrayList<RingtoneItem> ringtones = new ArrayList<>();
    /**
     * Static and set only in onCreateView. The static loadRingtones uses it directly, so calling
     * loadRingtones before any view exists fails.
     */
    public static RecyclerView recyclerView;
    public static MyRingtoneAdapter adapter;

    public MyRingtoneFragment() {
    }

    @Override
    public void onResume() {
        mCalled = true;
        // Clears the adapter's static selection; -1 matches no row position, so no row starts as
        // selected after returning to the tab.
        MyRingtoneAdapter.selectedPosition = -1;

        // Reloads on every resume, so files added or removed while the tab was hidden appear. By
        // this point the lifecycle has already run onCreateView.
        loadRingtones(j());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_my_ring_tone, container,false);

        recyclerView = view.findViewById(R.id.recyclerview);

        recyclerView.setHasFixedSize(true);

        return view;
    }

    public static void loadRingtones(Context context) {
        // Empties the old list object before a new one is assigned below, so a holder of the
        // previous ringtones reference sees an empty list.
        if (ringtones != null && ringtones.size() != 0)
            ringtones.clear();

        // Refilled with every title taken from the table; the directory scan below uses it to
        // avoid adding the same ringtone twice.
        AppState.myRingtoneTitles.clear();

        SQLiteDatabase sqLiteDatabase = MediaDatabase.dbHelper.getWritableDatabase();

        final ArrayList<RingtoneItem> ringtoneItems = new ArrayList<>();

        final ArrayList<String> audioFormats = MediaScanner.getAudioExtensions();

        final Cursor cursor = sqLiteDatabase.query("rTB", new String[]{"title",
                "path", "date", "duration", "type"},
                null, null, null, null, null);

        while (cursor.moveToNext()) {

            final String date = cursor.getString(cursor.getColumnIndex("date"));

            final String filePath = cursor.getString(cursor.getColumnIndex("path"));

            final String fileTitle = cursor.getString(cursor.getColumnIndex("title"));

            // Stale entries are removed from the table
            if (!Helpers.fileExists(filePath) || audioFormats.contains(AppUtils.getFileExtension(fileTitle))){

                // Deletes the row while the cursor is still being read; the continue skips the
                // rest of the row.
                sqLiteDatabase.delete("rTB", "path = ?", new String[]{filePath});

                continue;
            }

            // Unchanged files are taken from the table, changed ones are read again
            if (date.equals(AppUtils.formatFileDate(filePath, false))) {

                final String fileDuration = cursor.getString(cursor.getColumnIndex("duration"));
                long fileSize = cursor.getLong(cursor.getColumnIndex("type"));

                ringtoneItems.add(new RingtoneItem(filePath, fileTitle, fileDuration, fileSize));

                AppState.myRingtoneTitles.add(fileTitle);
            } else {

                // A changed file is rebuilt from disk, but its table row is left as it was.
                Log.d("getRingTone", filePath);

                final File file = new File(filePath);

                ringtoneItems.addAll(AppState.loadRingtones(file));

                // Recorded even for a re-read file, so the directory scan does not list it again.
                AppState.myRingtoneTitles.add(fileTitle);
            }
        }
        cursor.close();

        final ArrayList<File> fileArrayList = new ArrayList<>();

        // Fills the shared extension list on first use, because the filter below reads
        // MediaScanner.audioExtensions directly.
        if (MediaScanner.audioExtensions.size() == 0)
            MediaScanner.audioExtensions = MediaScanner.getAudioExtensions();

        File ringtoneDir = new File(Helpers.concatStrStr(AppState.ringtoneDir, "/"));

        // listFiles returns null when the path is not a readable directory; the guard below then
        // skips the scan.
        final File[] files = ringtoneDir.listFiles();

        if (files != null)
            for (File file : files) {

                String fileName = file.getName();

                // For example, "tone.mp3" gives ".mp3", which is upper-cased to ".MP3" and must
                // appear in audioExtensions. The file is then taken only if its name without
                // extension is not already a title from the table.
                if (file.isFile() && fileName.contains(".") && MediaScanner.audioExtensions.contains(fileName.substring(fileName.lastIndexOf(".")).toUpperCase()) && !AppState.myRingtoneTitles.contains(AppUtils.removeExtension(fileName)))
                    fileArrayList.add(file);
            }

        if (fileArrayList.size() != 0)
            for (int i = 0; i < fileArrayList.size(); i++)
                try {
                    // Catches each file's failure separately and logs it, so one unreadable file
                    // does not stop the remaining files from loading.
                    ringtoneItems.addAll(AppState.loadRingtones(fileArrayList.get(i)));
                } catch (RuntimeException e) {
                    Log.d("getMyRingTone", e + "");
                }

        ringtones = ringtoneItems;

        // A new adapter is built on every load. Turning off change animations keeps row rebinds
        // from cross-fading. requireNonNull throws if the item animator has been removed.
        adapter = new MyRingtoneAdapter(context, ringtoneItems);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        ((SimpleItemAnimator) Objects.requireNonNull(recyclerView.getItemAnimator())).setSupportsChangeAnimations(false);

        adapter.notifyDataSetChanged();
    }
}
