/*
 * Rebuilds the video list off the main thread. Stored vTB rows whose files changed or vanished are
 * removed, the chosen folders are read from disk, and each found file has its duration written to
 * the database. Files the database marks as private or hidden are kept out of the returned list.
 * On the main thread, the list is sorted by VideoNameComparator and placed in either the category
 * list or the all-videos list.
 */
package app.audio.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.util.Log;

import app.media.database.MediaDatabase;
import app.ui.video.AllVideoFragment;
import app.ui.video.PlaylistEntry;
import app.util.Helpers;

import com.valvivo.av_players.ui.Video.VideoCategoryDetails.VideoCategoryDetailsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class VideoScanTask extends AsyncTask<Void, Void, ArrayList<PlaylistEntry>> {

    @Override
    public ArrayList<PlaylistEntry> doInBackground(Void[] voids) {
        // An empty lastVideoFolder means scan every folder in AppState.checkedVideoFolders; otherwise only
        // that one folder is scanned.
        String currentFolderPath = MediaScanner.lastVideoFolder;
        MediaScanner.activeVideoRoots = MediaDatabase.getRescanFolders(false);
        MediaScanner.videoExtensions = MediaScanner.getVideoExtensions();
        ArrayList<String> newList = Helpers.clearAndNewList(MediaScanner.excludedVideoPaths);
        SQLiteDatabase db = MediaDatabase.dbHelper.getWritableDatabase();
        // A row is kept only when its file exists and its stored date equals the file's current
        // formatted date; a file changed since it was stored gives another date, and its row is
        // deleted.
        Cursor cursor = db.query("vTB", MediaDatabase.videoColumns, null, null, null, null, null);

        // Keep stored entries whose file still exists with the same date; drop the others
        while(cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndex("path"));
            if (Helpers.fileExists(path) && cursor.getString(cursor.getColumnIndex("date")).equals(AppUtils.formatFileDate(path, false))) {
                newList.add(path);
            } else {
                MediaDatabase.deleteFolder(path);
            }
        }
        cursor.close();

        // The field is assigned only after the cursor loop, so it holds the finished list.
        MediaScanner.excludedVideoPaths = newList;


        int i;
        ArrayList<File> fileList = new ArrayList<>();
        if (currentFolderPath.equals("")){
            for(i = 0; i <AppState.checkedVideoFolders.size(); ++i) {
                fileList.addAll(MediaScanner.getVideoFilesIn(AppState.checkedVideoFolders.get(i)));
            }
        } else {
            fileList = MediaScanner.getVideoFilesIn(currentFolderPath);
        }
        // The returned list starts from MediaDatabase.getVideos for lastVideoQuery and the current
        // folder.
        ArrayList<PlaylistEntry> folderPaths = MediaDatabase.getVideos(MediaScanner.lastVideoQuery, currentFolderPath, "", false);
        String name;
        String path;
        // When no files are found, the hidden and private lists are not refreshed, and the
        // database list is returned as it is.
        if (fileList.size() != 0) {
            MediaScanner.privateVideoFiles = MediaDatabase.getPrivateVideos();
            ArrayList<String> copyList = Helpers.clearAndNewList(MediaScanner.hiddenVideoFiles);
            SQLiteDatabase db2 = MediaDatabase.dbHelper.getWritableDatabase();
            Cursor c = db2.query("vTB", MediaDatabase.videoColumns, null, null, null, null, null);

            while(c.moveToNext()) {
                int hide = c.getInt(c.getColumnIndex("hide"));
                path = c.getString(c.getColumnIndex("path"));
                // Only a hide value of 1 counts as hidden.
                if (hide == 1) {
                    copyList.add(path);
                }
            }
            c.close();
            MediaScanner.hiddenVideoFiles = copyList;
            i = 0;


            // ++i sits after the try, so a file that throws still moves the loop on.
            while(true) {
                if (i >= fileList.size()) {
                    break;
                }
                try {
                    path = fileList.get(i).getAbsolutePath();
                    name = fileList.get(i).getName();

                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();

                    mmr.setDataSource(path);
                    String time = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // A file without duration metadata is stored and listed with "0".
                    if (time == null) {
                        time = "0";
                    }
                    if (!MediaScanner.privateVideoFiles.contains(path) && !MediaScanner.hiddenVideoFiles.contains(path)) {
                        folderPaths.add(new PlaylistEntry(path, name, 0L, "0", time, 0L));
                    }
                    MediaDatabase.saveVideo(path, Integer.parseInt(time));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                ++i;
            }
        }
        Log.d("findVideo", Helpers.newBuilderWith("folderPaths     ,").append(folderPaths.size()).toString());
        return folderPaths;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onPostExecute(ArrayList<PlaylistEntry> finalizedList) {
        super.onPostExecute(finalizedList);
        // Sorting runs on the main thread, after the background scan has finished.
        Collections.sort(finalizedList,new VideoNameComparator(this));
        // clear and addAll keep the same list objects, so code holding a reference to them sees
        // the new contents.
        if (AppState.isLoading) {
            AppState.categoryVideos.clear();
            AppState.categoryVideos.addAll(finalizedList);
            VideoCategoryDetailsActivity.showFolderList();
        } else {
            AppState.allVideos.clear();
            AppState.allVideos.addAll(finalizedList);
            AllVideoFragment.bindVideoAdapter();
        }
    }
}
