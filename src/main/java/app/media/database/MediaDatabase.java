/*
 * Keeps the media app's SQLite records: folders, songs, videos, playlists and their entries,
 * recordings, and contact ringtones. Constructing a MediaDatabase sets the shared static dbHelper,
 * and every static method calls it, so that must happen first. DatabaseHelper creates each main
 * table only when a per-table version string differs from the value stored in
 * MainActivity.preferences. Save methods insert or update rows keyed by path. Readers load a whole
 * table, filter rows in Java by 0/1 flags and by comparing the stored date with the file's current
 * date, delete rows whose files no longer exist, and refresh lists held in AppState and
 * playlistPathCache.
 */
package app.media.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;
import android.widget.Toast;

import app.audio.listeners.SongItem;
import app.playlist.PlaylistItem;
import app.audio.ui.AppUtils;
import app.audio.ui.MediaScanner;
import app.audio.ui.MusicHelper;
import app.audio.ui.AppState;
import app.ringtone.contacts.ContactItem;
import app.ui.video.PlaylistEntry;
import app.util.Helpers;
import app.video.folder.FolderInfo;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.ui.Audio.CategoryDetails.CategoryDetailsActivity;

import java.io.File;
import java.util.ArrayList;

public class MediaDatabase {
    /**
     * Stays null until a MediaDatabase is constructed. Each static method calls
     * getWritableDatabase on it without a null check, so calling any of them earlier throws
     * NullPointerException.
     */
    public static DatabaseHelper dbHelper;
    /**
     * Column projections for whole-table reads of sTB, vTB and fTB, filled in the static block at
     * the bottom. Readers look up each column by name with getColumnIndex, so a name must appear
     * here and in the CREATE TABLE for its value to be read.
     */
    public static String[] songColumns;
    public static String[] videoColumns;
    public static String[] folderColumns;
    /**
     * Paths of one user playlist, filled lazily inside getSongs and kept across calls. It starts
     * empty, and getSongs queries psTB only while it is empty.
     */
    public static ArrayList<String> playlistPathCache;

    /**
     * Opens the database file with schema version 13. Each main table also has its own version
     * string, stored in shared preferences, which decides whether that table is created or
     * recreated.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {

        public final Context context;
        /**
         * The five table versions are compared as exact strings with preference values that
         * default to "-1". Changing one here takes effect only the next time onCreate or onUpgrade
         * runs, which needs a new database or a higher schema number.
         */
        public String songsVersion = "5";
        public String folderVersion = "2";
        public String playlistVersion = "0";
        public String playlistSongsVersion = "0";
        public String videoVersion = "1";

        public DatabaseHelper(Context context) {
            // Raising the version from 13 makes SQLiteOpenHelper call onUpgrade on the next open.
            // Leaving it unchanged means no create method runs for an existing database.
            super(context, "avPlayersFunctionsDatabase", null, 13);
            this.context = context;

        }

        /**
         * Called only when the database file does not exist. The five versioned tables are created
         * with drop=false, but each is skipped if its preference already holds the current
         * version. cTB, rTB, pvTB and pvsTB are created without a version check.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                createFolderTable(db, false);
                createSongsTable(db, false);
                createPlaylistTable(db, false);
                createPlaylistSongsTable(db, false);
                createVideoTable(db, false);
                // cTB holds one contact ringtone per row. rTB holds recordings, and its type
                // column stores the boolean from saveRecording as 1 or 0.
                db.execSQL("CREATE TABLE cTB (title VARCHAR(150) ,id VARCHAR(30),  name VARCHAR(100),path VARCHAR(255));");
                db.execSQL("CREATE TABLE rTB (title VARCHAR(150) ,path VARCHAR(225), date VARCHAR(20),duration VARCHAR(20)," +
                        "type INTEGER DEFAULT 0" +
                        ");");
                db.execSQL("CREATE TABLE pvTB (name VARCHAR(20) ,des VARCHAR(20),image blob);");
                db.execSQL("CREATE TABLE pvsTB (path VARCHAR(255) ,type VARCHAR(20));");
            } catch (Exception e) {
                // An exception stops the remaining statements, so any later table in the block is
                // not created; the error only appears as a toast.
                Toast.makeText(context, "" + e, Toast.LENGTH_LONG).show();

            }
        }
        /**
         * Runs when the stored schema number is below 13. Each versioned table is dropped and
         * recreated only if its preference value differs from its version string, so unchanged
         * tables keep their rows. cTB and rTB are not touched here.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
                createFolderTable(db, true);
                createSongsTable(db, true);
                createPlaylistTable(db, true);
                createPlaylistSongsTable(db, true);
                createVideoTable(db, true);

            } catch (Exception e) {
                Toast.makeText(context, "" + e, Toast.LENGTH_LONG).show();
            }
        }

        public void createFolderTable(SQLiteDatabase db, boolean drop) {
// Folder Table
            if (!MainActivity.preferences.getString("folderTableVersion", "-1").equals(folderVersion)) {
                MainActivity.preferencesEditor.putString("folderTableVersion", folderVersion);
                MainActivity.preferencesEditor.apply();
                if (drop)
                    db.execSQL("DROP TABLE IF EXISTS fTB");
                Log.d("createTABLE", "createFolderTABLE");
                db.execSQL("CREATE TABLE fTB (path VARCHAR(255) ,date INTEGER DEFAULT 0,audio INTEGER DEFAULT 0,video INTEGER DEFAULT 0,aCheck INTEGER DEFAULT 0,vCheck INTEGER DEFAULT 0,title VARCHAR(150),pTime INTEGER DEFAULT 0,duration INTEGER DEFAULT 0,vSize INTEGER DEFAULT 0, aSize INTEGER DEFAULT 0, aPrivet INTEGER DEFAULT 0, vPrivet INTEGER DEFAULT 0, aRescan INTEGER DEFAULT 0, vRescan INTEGER DEFAULT 0, aHide INTEGER DEFAULT 0, vHide INTEGER DEFAULT 0);");
            }

        }

        public void createPlaylistSongsTable(SQLiteDatabase db, boolean drop) {
// Playlist Songs Table
            if (!MainActivity.preferences.getString("PlaylistSongsTABLE", "-1").equals(playlistSongsVersion)) {
                MainActivity.preferencesEditor.putString("PlaylistSongsTABLE", playlistSongsVersion);
                MainActivity.preferencesEditor.apply();
                if (drop)
                    db.execSQL("DROP TABLE IF EXISTS psTB");
                Log.d("createTABLE", "PlaylistSongsTABLE");
                // Each row links one media path to one playlist name in type. The same path can
                // appear under several types.
                db.execSQL("CREATE TABLE psTB (path VARCHAR(20) ,type VARCHAR(100));");
            }
        }

        public void createPlaylistTable(SQLiteDatabase db, boolean drop) {
            // Playlist Table
            if (!MainActivity.preferences.getString("PlaylistTABLE", "-1").equals(playlistVersion)) {
                MainActivity.preferencesEditor.putString("PlaylistTABLE", playlistVersion);
                MainActivity.preferencesEditor.apply();
                if (drop)
                    db.execSQL("DROP TABLE IF EXISTS pTB");
                Log.d("createTABLE", "createSongsTABLE");
                // One row per playlist: its name, a description and an image blob, read back in
                // table order by getPlaylists.
                db.execSQL("CREATE TABLE pTB (name VARCHAR(20) ,des VARCHAR(100),image blob);");
            }
        }

        public void createSongsTable(SQLiteDatabase db, boolean drop) {
// Songs Table
            if (!MainActivity.preferences.getString("songsTableVersion", "-1").equals(songsVersion)) {
                MainActivity.preferencesEditor.putString("songsTableVersion", songsVersion);
                MainActivity.preferencesEditor.apply();
                if (drop)
                    db.execSQL("DROP TABLE IF EXISTS sTB");
                Log.d("createTABLE", "createSongsTABLE");
                // path is the lookup key for every song update. date must hold the same text that
                // AppUtils.formatFileDate gives for the file, or getSongs leaves the song out.
                // play_date must hold digits, because getSongs parses it with Long.parseLong.
                db.execSQL("CREATE TABLE sTB (path VARCHAR(255) ,artist VARCHAR(225),album VARCHAR(225),duration VARCHAR(20),date VARCHAR(20),count INTEGER DEFAULT 0,play_date VARCHAR(20),hide INTEGER DEFAULT 0,privet INTEGER DEFAULT 0,image blob);");
            }
        }

        public void createVideoTable(SQLiteDatabase db, boolean drop) {
// Video Table
            if (!MainActivity.preferences.getString("videoTableVersion", "-1").equals(videoVersion)) {
                MainActivity.preferencesEditor.putString("videoTableVersion", videoVersion);
                MainActivity.preferencesEditor.apply();
                if (drop)
                    db.execSQL("DROP TABLE IF EXISTS vTB");
                Log.d("createTABLE", "createVideoTABLE");
                // pDate is parsed with Long.parseLong in getVideos, so the default 0 keeps
                // unplayed rows parseable. pDuration receives the playback position from
                // updatePlayedFile.
                db.execSQL("CREATE TABLE vTB (path VARCHAR(255) ,date INTEGER DEFAULT 0,pDate INTEGER DEFAULT 0,pDuration INTEGER DEFAULT 0,duration INTEGER DEFAULT 0,count INTEGER DEFAULT 0,hide INTEGER DEFAULT 0,privet INTEGER DEFAULT 0);");
            }
        }

    }

    public MediaDatabase(Context context) {
        // Each construction replaces the shared static helper, so the most recently constructed
        // instance's context is the one all static methods use.
        dbHelper = new DatabaseHelper(context);
    }

    /**
     * Four cases. With isPlay false, only play_date changes: 0 if asSong, otherwise date. With
     * isPlay true, play_date is left alone and count is reset to 0 if asSong or incremented
     * otherwise. For example, a stored count of 4 with isPlay true and asSong false becomes 5.
     */
    public static void updateSongPlayInfo(String path, String date, boolean isPlay, boolean asSong) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try {

            Cursor records = db.rawQuery("SELECT * FROM sTB WHERE path = ?", new String[]{String.valueOf(path)});
            ContentValues contentValues = new ContentValues();

            if (!isPlay) {
                if (asSong)
                    contentValues.put("play_date", 0);
                else
                    contentValues.put("play_date", date);
            }

            String whereArgs[] = {path};
            // A path with no sTB row gets nothing written; this method never inserts a row.
            if (records.moveToFirst()) {

                if (isPlay) {

                    if (asSong) {

                        contentValues.put("count", 0);
                    } else {

                        // The increment reads the current value from the row found by the SELECT
                        // above, so it depends on that query matching the same path as the update.
                        int currCount = records.getInt(records.getColumnIndex("count"));
                        contentValues.put("count", currCount + 1);
                    }
                }

                db.update("sTB", contentValues, "path = ?", whereArgs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes the playback position to the video's vTB row, then to the fTB row of its parent
     * folder. When count is true it also stamps pDate with the current time in milliseconds, and
     * stores the file name and duration on the folder. For example, "/m/Movies/a.mp4" updates
     * folder "/m/Movies" with title "a.mp4".
     */
    public static void updatePlayedFile(String filePath, int duration, int time, boolean count) {


        SQLiteDatabase db = dbHelper.getWritableDatabase();

// VIDEO TABLE
        ContentValues videoValues = new ContentValues();
        if (count) {
            videoValues.put("pDate", String.valueOf(System.currentTimeMillis()));
        }

        videoValues.put("pDuration", time);


        String videoArgs[] = {filePath};

        // This update runs outside the try block, so an exception here reaches the caller and the
        // folder update below is never reached.
        db.update("vTB", videoValues, "path = ?", videoArgs);


//FOLDER TABLE

        db = dbHelper.getWritableDatabase();
        try {
            ContentValues contentValues = new ContentValues();
            File f = new File(filePath);
            // The folder row is matched by File.getParent, so fTB paths must be stored in exactly
            // that form for the update to hit a row.
            String path = f.getParent();
            if (count) {
                contentValues.put("title", f.getName());
                contentValues.put("duration", duration);
            }
            contentValues.put("pTime", time);
            String whereArgs[] = {path};
            db.update("fTB", contentValues, "path = ?", whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Stores artwork bytes for a song. saveSong writes an empty array to image on every call, so
     * artwork stored here is replaced whenever that song is saved again.
     */
    public static void updateSongImage(String path, byte[] bytes) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("image", bytes);
            String whereArgs[] = {path};

            db.update("sTB", contentValues, "path = ?", whereArgs);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * audio and video choose which columns are written, and A and V are the values, stored as 1 or
     * 0. If both selectors are false, the ContentValues is empty; SQLiteDatabase.update rejects
     * empty values, and the exception is caught and printed.
     */
    public static void updateFolderChecks(String path, boolean audio, boolean A, boolean video, boolean V) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try {
            ContentValues contentValues = new ContentValues();


            if (audio)
                contentValues.put("aCheck", A);
            if (video)
                contentValues.put("vCheck", V);
            String whereArgs[] = {path};

            db.update("fTB", contentValues, "path = ?", whereArgs);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Same selector pattern as updateFolderChecks, for the rescan flags. getRescanFolders returns
     * folders whose flag is 1, and getVideoFolderPaths keeps only folders whose vRescan is 0.
     */
    public static void updateFolderRescans(String path, boolean audio, boolean A, boolean video, boolean V) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try {
            ContentValues contentValues = new ContentValues();


            if (audio)
                contentValues.put("aRescan", A);
            if (video)
                contentValues.put("vRescan", V);
            String whereArgs[] = {path};

            db.update("fTB", contentValues, "path = ?", whereArgs);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Overwrites vSize for the folder row. A path with no matching row changes nothing.
     */
    public static void updateFolderVideoSize(String path, int size) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try {
            ContentValues contentValues = new ContentValues();


            contentValues.put("vSize", size);

            String whereArgs[] = {path};

            db.update("fTB", contentValues, "path = ?", whereArgs);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The title and size written on the video branch are the ones getVideoFiles later returns for
     * the folder. With both audio and video false, nothing is put and the update throws, which is
     * caught here.
     */
    public static void updateFolderMedia(String path, boolean audio, boolean A, boolean video, boolean V, String title, int size) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try {
            ContentValues contentValues = new ContentValues();

            // audio takes precedence; the folder is marked as scanned for the matching media type
            if (audio) {
                contentValues.put("audio", A);
                contentValues.put("aRescan", 1);
            } else if (video) {
                contentValues.put("video", V);
                contentValues.put("vRescan", 1);
                contentValues.put("title", title);
                contentValues.put("vSize", size);
            }
            String whereArgs[] = {path};

            db.update("fTB", contentValues, "path = ?", whereArgs);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * privet is stored as 1 or 0. getPrivateVideos lists rows with 1, and getVideos uses the flag
     * to keep private and public videos apart.
     */
    public static void updateVideoPrivate(String path, boolean privet) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try {
            ContentValues contentValues = new ContentValues();

            contentValues.put("privet", privet);

            String whereArgs[] = {path};

            db.update("vTB", contentValues, "path = ?", whereArgs);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * a is the path, b the artist, c the album, d the duration and e the file date. An existing
     * row gets these overwritten and its image cleared, while count, play_date, hide and privet
     * keep their values. A new row also gets play_date "0".
     */
    public static void saveSong(String a, String b, String c, String d, String e) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {

            Cursor crs = db.rawQuery("SELECT * FROM sTB WHERE path = ?", new String[]{String.valueOf(a)});
            ContentValues cv = new ContentValues();
            cv.put("path", a);
            cv.put("artist", b);
            cv.put("album", c);
            cv.put("duration", d);
            cv.put("date", e);
            cv.put("image", new byte[0]);

            String[] selection = {a};
            if (crs.moveToFirst()) {
                db.update("sTB", cv, "path = ?", selection);
            } else {

                // Set only on insert, because getSongs parses play_date with Long.parseLong, and a
                // null value would make it throw NumberFormatException.
                cv.put("play_date", "0");
                db.insert("sTB", null, cv);
            }
            crs.close();
        } catch (Exception error) {
            error.printStackTrace();
        }

    }

    /**
     * This inserts a new row or refreshes the date and duration of an existing one, which keeps its
     * play data. The stored date is later compared with the file's current date to skip files that
     * have changed since the scan.
     */
    public static void saveVideo(String path, int duration) {

        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor crs = db.rawQuery("SELECT * FROM vTB WHERE path = ?", new String[]{String.valueOf(path)});
            ContentValues cv = new ContentValues();
            cv.put("path", path);
            // The same formatFileDate(path, false) call is used by the readers. Matching text is
            // what lets a row pass their date check, and a file modified after this call fails it
            // until it is saved again.
            cv.put("date", AppUtils.formatFileDate(path, false));
            cv.put("duration", duration);
            // New rows take the column defaults of 0 for pDate, pDuration, count, hide and privet.
            // An existing row keeps those values because only path, date and duration are written.
            if (!crs.moveToFirst()) {
                db.insert("vTB", null, cv);
            } else {
                db.update("vTB", cv, "path = ?", new String[]{path});
            }
            crs.close();

        } catch (Exception error) {
            error.printStackTrace();
        }

    }

    /**
     * a is the folder path. A known folder is reset through resetFolder, which also stores the new
     * date. A new folder gets an empty title and 0 for every flag, so it is not checked, private,
     * hidden or scanned until other methods set those.
     */
    public static void saveFolder(String a, String date) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {

            Cursor crs = db.rawQuery("SELECT * FROM fTB WHERE path = ?", new String[]{String.valueOf(a)});

            if (crs.moveToFirst()) {

                resetFolder(a, date);
            } else {
                ContentValues cv = new ContentValues();
                cv.put("path", a);
                cv.put("date", date);
                cv.put("title", "");
                db.insert("fTB", null, cv);
            }
            crs.close();
        } catch (Exception error) {
            error.printStackTrace();
        }

    }

    /**
     * Clears the audio, video and rescan flags and stores the new date. The check, private and
     * hide flags, title, pTime, duration and sizes are kept.
     */
    public static void resetFolder(String path, String date) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            ContentValues cv1 = new ContentValues();

            cv1.put("video", 0);
            cv1.put("audio", 0);
            cv1.put("date", date);

            cv1.put("aRescan", 0);
            cv1.put("vRescan", 0);
            String[] selection = {path};
            db.update("fTB", cv1, "path = ?", selection);
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * ti is the title, pa the path, da the date and du the duration. An existing path is rewritten
     * through updateRecording with true, so its type becomes 1 whatever type was passed here.
     */
    public static void saveRecording(String ti, String pa, String da, String du, boolean type) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try {
            Cursor crs = db.rawQuery("SELECT * FROM rTB WHERE path = ?", new String[]{String.valueOf(pa)});
            if (crs.moveToFirst()) {
                updateRecording(ti, pa, da, du, true);
            } else {
                ContentValues cv = new ContentValues();
                cv.put("title", ti);
                cv.put("path", pa);
                cv.put("date", da);
                cv.put("duration", du);
                cv.put("type", type);
                db.insert("rTB", null, cv);
            }
        } catch (Exception error) {
            error.printStackTrace();
        }

    }

    /**
     * Overwrites every column of rows whose path equals pa, including writing pa back into path.
     * The add flag goes into type as 1 or 0.
     */
    public static void updateRecording(String ti, String pa, String da, String du, boolean add) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("title", ti);
            contentValues.put("path", pa);
            contentValues.put("date", da);
            contentValues.put("duration", du);
            contentValues.put("type", add);
            String whereArgs[] = {pa};

            db.update("rTB", contentValues, "path = ?", whereArgs);


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    // get Database

    public static ArrayList<String> getPrivateFolders(boolean audio) {

        // Scans every fTB row and collects paths whose aPrivet (audio true) or vPrivet (audio
        // false) equals 1, in table order. No file-existence check is made here.
        ArrayList<String> privateFolders = Helpers.clearAndNewList(AppState.privateFolders);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        Cursor cursor = db.query("fTB", folderColumns, null, null, null, null, null);
        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndex("path"));

            if (audio) {

                int audioState = cursor.getInt(cursor.getColumnIndex("aPrivet"));
                if (audioState == 1) {
                    privateFolders.add(path);
                }
            } else {

                int videoState = cursor.getInt(cursor.getColumnIndex("vPrivet"));
                if (videoState == 1) {
                    privateFolders.add(path);

                }


            }

        }

        return privateFolders;

    }

    public static ArrayList<String> getPrivateVideos() {

        // Collects vTB paths whose privet equals 1, without checking whether the files still
        // exist.
        ArrayList<String> privateVideos = Helpers.clearAndNewList(MediaScanner.privateVideoFiles);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        Cursor cursor = db.query("vTB", videoColumns, null, null, null, null, null);
        while (cursor.moveToNext()) {
            int state = cursor.getInt(cursor.getColumnIndex("privet"));

            String path = cursor.getString(cursor.getColumnIndex("path"));

            if (state == 1) {
                privateVideos.add(path);

            }

        }
        return privateVideos;

    }

    /**
     * A folder marked private is left out even when it is checked. Both AppState lists are
     * cleared as a side effect, and the callers then reassign one of them with this result.
     */
    public static ArrayList<String> getCheckedFolders(boolean audio) {

        ArrayList<String> specialFolders = new ArrayList<>();
        AppState.checkedAudioFolders.clear();
        AppState.checkedVideoFolders.clear();
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // Callers compare these paths with the parent of each media file after a round trip
        // through Uri.parse and toString. So a folder is matched only if its fTB path equals
        // File.getParent of the file exactly.
        Cursor cursor = db.query("fTB", folderColumns, null, null, null, null, null);
        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndex("path"));


            if (audio) {

                int audioState = cursor.getInt(cursor.getColumnIndex("aCheck"));
                int audioPrivet = cursor.getInt(cursor.getColumnIndex("aPrivet"));
                if (audioPrivet == 0) {

                    if (audioState == 1)
                        specialFolders.add(path);
                }
            } else {

                int videoState = cursor.getInt(cursor.getColumnIndex("vCheck"));
                int videoPrivet = cursor.getInt(cursor.getColumnIndex("vPrivet"));
                if (videoPrivet == 0) {
                    if (videoState == 1)
                        specialFolders.add(path);

                }


            }

        }

        return specialFolders;

    }

    /**
     * Returns the paths stored under this playlist type whose files still exist, in table order.
     * Rows for missing files are skipped but not deleted. type must not be null, since it is the
     * receiver of equals.
     */
    public static ArrayList<String> getPlaylistPaths(String type) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ArrayList<String> songPlayList = new ArrayList<>();

        Cursor crsCursor = db.query("psTB", new String[]{"path", "type"}, null, null, null, null, null);
        while (crsCursor.moveToNext()) {
            String path = crsCursor.getString(crsCursor.getColumnIndex("path"));
            String tempType = crsCursor.getString(crsCursor.getColumnIndex("type"));


            if (Helpers.fileExists(path))
                if (type.equals(tempType))
                    songPlayList.add(path);

        }


        return songPlayList;
    }

    /**
     * Returns folders whose aRescan (audio true) or vRescan (audio false) equals 1.
     * MediaScanner.activeRoots is cleared on every call, whichever media type is asked for.
     */
    public static ArrayList<String> getRescanFolders(boolean audio) {


        MediaScanner.activeRoots.clear();
        ArrayList<String> rescanFolders = Helpers.clearAndNewList(MediaScanner.activeVideoRoots);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        Cursor cursor = db.query("fTB", folderColumns, null, null, null, null, null);
        while (cursor.moveToNext()) {
            int audioState = cursor.getInt(cursor.getColumnIndex("aRescan"));
            int videoState = cursor.getInt(cursor.getColumnIndex("vRescan"));
            String path = cursor.getString(cursor.getColumnIndex("path"));

            if (audio) {

                if (audioState == 1) {
                    rescanFolders.add(path);
                }
            } else if (videoState == 1) {
                rescanFolders.add(path);
            }

        }

        return rescanFolders;

    }

    /**
     * aHide is read on every row, but vHide only on the video branch; each flag is listed when it
     * equals 1.
     */
    public static ArrayList<String> getHiddenFolders(boolean audio) {

        ArrayList<String> hideFolders = Helpers.clearAndNewList(AppState.hiddenFolders);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        Cursor cursor = db.query("fTB", folderColumns, null, null, null, null, null);
        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndex("path"));

            int audioState = cursor.getInt(cursor.getColumnIndex("aHide"));

            if (audio) {

                if (audioState == 1)
                    hideFolders.add(path);
            } else {
                int videoState = cursor.getInt(cursor.getColumnIndex("vHide"));

                if (videoState == 1)
                    hideFolders.add(path);
            }

        }

        return hideFolders;

    }

    /**
     * A folder is listed when it exists on disk, its stored date equals its current
     * formatFileDate, and vRescan is 0. Folders missing from disk are deleted from fTB while the
     * cursor is still open. A folder whose date changed is neither listed nor deleted.
     */
    public static ArrayList<String> getVideoFolderPaths() {
        ArrayList<String> specieal = Helpers.clearAndNewList(AppState.scannedFolders);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.query("fTB", folderColumns, null, null, null, null, null);
        while (cursor.moveToNext()) {
            String a = cursor.getString(cursor.getColumnIndex("path"));
            int b = cursor.getInt(cursor.getColumnIndex("vRescan"));
            if (Helpers.fileExists(a)) {

                if (cursor.getString(cursor.getColumnIndex("date")).equals(AppUtils.formatFileDate(a, false)))
                    if (b == 0)
                        specieal.add(a);
            } else
                deleteFolder(a);
        }
        return specieal;
    }

    /**
     * A folder is returned when it exists, its date is unchanged, the column video equals 1 (read
     * into a variable named vCheck), and vHide is 0. Its vPrivet must also be 1 when privet is
     * true, or 0 otherwise. As in getVideoFolderPaths, missing folders are deleted.
     */
    public static ArrayList<FolderInfo> getVideoFiles(boolean privet) {
        ArrayList<FolderInfo> specieal = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.query("fTB", folderColumns, null, null, null, null, null);
        while (cursor.moveToNext()) {
            String a = cursor.getString(cursor.getColumnIndex("path"));
            if (Helpers.fileExists(a)) {
                if (cursor.getString(cursor.getColumnIndex("date")).equals(AppUtils.formatFileDate(a, false))) {
                    int vPrivet = cursor.getInt(cursor.getColumnIndex("vPrivet"));
                    int vHide = cursor.getInt(cursor.getColumnIndex("vHide"));
                    int vCheck = cursor.getInt(cursor.getColumnIndex("video"));
                    if (vCheck == 1) {
                        if (vHide == 0) {

                            String title = cursor.getString(cursor.getColumnIndex("title"));
                            int time = cursor.getInt(cursor.getColumnIndex("pTime"));
                            int duration = cursor.getInt(cursor.getColumnIndex("duration"));
                            int vSize = cursor.getInt(cursor.getColumnIndex("vSize"));

                            if (privet) {
                                if (vPrivet == 1) {
                                    // The third argument joins the folder path, "/" and the title
                                    // that updatePlayedFile stored. For "/m/Movies" and "a.mp4" it
                                    // points at the last played file, and pTime and duration are
                                    // that file's saved position and length.
                                    specieal.add(new FolderInfo(AppUtils.getUriFileName(Uri.parse(a)), a, Helpers.concatStrStrStr(a,"/",title), time, duration, vSize));
                                }
                            } else {
                                if (vPrivet == 0) {

                                    specieal.add(new FolderInfo(AppUtils.getUriFileName(Uri.parse(a)), a, Helpers.concatStrStrStr(a,"/",title), time, duration, vSize));

                                }
                            }

                        }
                    }
                }
            } else
                deleteFolder(a);
        }
        return specieal;
    }

    /**
     * The checked audio folders in AppState are refreshed first. Every sTB row whose file is
     * missing is then deleted, private or hidden rows are skipped, and the rest are matched
     * against album. "allSongs" needs the parent folder to be checked. "FolderDetail" needs the
     * parent to equal mPath. "PlayListDetails" filters further by type, and any other album value
     * returns no songs.
     */
    public static ArrayList<SongItem> getSongs(String album, String mPath, String type) {
        ArrayList<SongItem> songList = Helpers.clearAndNewList(playlistPathCache);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        AppState.checkedAudioFolders = getCheckedFolders(true);
        Cursor cursor = db.query("sTB", songColumns, null, null, null, null, null);
        while (cursor.moveToNext()) {

            String a = cursor.getString(cursor.getColumnIndex("path"));
            if (Helpers.fileExists(a)) {

                int hide = cursor.getInt(cursor.getColumnIndex("hide"));
                int privet = cursor.getInt(cursor.getColumnIndex("privet"));
                if (privet == 0) {
                    if (hide == 0) {
                        String title = AppUtils.getFileBaseName(a);
                        String artist = cursor.getString(cursor.getColumnIndex("artist"));
                        String album1 = cursor.getString(cursor.getColumnIndex("album"));

                        String duration = cursor.getString(cursor.getColumnIndex("duration"));
                        String date = cursor.getString(cursor.getColumnIndex("date"));
                        String play_date = cursor.getString(cursor.getColumnIndex("play_date"));
                        long count = cursor.getLong(cursor.getColumnIndex("count"));
                        byte[] image = cursor.getBlob(cursor.getColumnIndex("image"));

                        File file = new File(a);

                        // play_date is parsed here for every visible song, before the date check.
                        // A row holding text that is not a number throws NumberFormatException,
                        // which this method does not catch.
                        SongItem songItem = new SongItem(a, title, artist, album1, duration, Long.parseLong(play_date), count, image);
                        SongItem songItem1 = songItem;
                        Uri uri = Uri.parse(file.getParent());

                        // Comparing the stored date with the file's current date keeps out files
                        // that changed after they were saved, until saveSong stores their new
                        // date.
                        if (date.equals(AppUtils.formatFileDate(a, false))) {
                            if (album.equals("allSongs")) {
                                if (AppState.checkedAudioFolders.contains(uri.toString())) {
                                    songList.add(songItem);
                                }
                            } else if (album.equals("FolderDetail") && mPath.equals(uri.toString())) {
                                songList.add(songItem);
                            } else if (album.equals("PlayListDetails")) {

                                ArrayList<SongItem> songItems = new ArrayList<>();

                                if (type.equals("recentPlay")) {

                                    // played within the last seven days
                                    long aktT = System.currentTimeMillis();
                                    // 604800000 ms is 7 × 24 × 3600 × 1000. With a current time of
                                    // 1,000,000,000,000 the cutoff is 999,395,200,000, and a song
                                    // qualifies only if play_date is at or above it; a play_date
                                    // of 0 never does.
                                    long aktTMinus7 = aktT - 604800000;

                                    if (Long.parseLong(cursor.getString(cursor.getColumnIndex("play_date"))) >= aktTMinus7) {
                                        songItems.add(songItem1);

                                    }
                                } else if (type.equals("mostListened")) {


                                    long listenCount = songItem1.duration;
                                    if (listenCount >= 10)
                                        songItems.add(songItem1);

                                } else {

                                    // Any other type is treated as a user playlist name. psTB is
                                    // read only while the cache is empty; otherwise the cached
                                    // list is used as it is, whichever playlist it was filled for.
                                    if (playlistPathCache.size() == 0) {

                                        String column[] = {"path", "type"};
                                        db = dbHelper.getWritableDatabase();
                                        ArrayList<String> paths = new ArrayList<>();

                                        Cursor crsCursor = db.query("psTB", column, null, null, null, null, null);
                                        while (crsCursor.moveToNext()) {
                                            String path = crsCursor.getString(crsCursor.getColumnIndex("path"));
                                            String tempType1 = crsCursor.getString(crsCursor.getColumnIndex("type"));


                                            if (Helpers.fileExists(path))
                                                if (type.equals(tempType1))
                                                    paths.add(path);

                                        }
                                        // placeholder keeps an empty playlist from being queried again
                                        if (paths.size() == 0)
                                            paths.add("0.00");
                                        // Replaces the static cache, so later rows in this call
                                        // and later calls see these paths, or the placeholder,
                                        // without querying again.
                                        playlistPathCache = paths;

                                    }


                                    // Membership is checked by exact path string against the
                                    // cached playlist paths.
                                    if (playlistPathCache.contains(songItem1.path)) {
                                        songItems.add(songItem1);

                                    }

                                }
                                songList.addAll(songItems);
                            }
                        }

                    }
                }

            } else {

                // The missing song's row is removed while the outer cursor is still being read, so
                // the same call both cleans sTB and returns the remaining songs.
                Log.d("deleteSongsData", a);
                db = dbHelper.getWritableDatabase();
                String args[] = {a};
                db.delete("sTB", "path = ?", args);

            }

        }
        return songList;
    }

    /**
     * The checked video folders in AppState are refreshed first. Missing files are deleted from
     * vTB and hidden rows skipped. privet picks private rows (1) or public rows (0). With
     * "allVideo", private videos are listed from any folder, but public ones only from checked
     * folders. "FolderDetail" needs the parent to equal mPath. "PlayListDetails" handles only
     * "recentPlay"; any other type adds nothing.
     */
    public static ArrayList<PlaylistEntry> getVideos(String album, String mPath, String type, boolean privet) {
        ArrayList<PlaylistEntry> videosPaths = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        AppState.checkedVideoFolders = getCheckedFolders(false);

        Cursor cursor = db.query("vTB", videoColumns, null, null, null, null, null);
        while (cursor.moveToNext()) {
            String a = cursor.getString(cursor.getColumnIndex("path"));
            File file = new File(a);
            if (file.exists()) {
                int hide = cursor.getInt(cursor.getColumnIndex("hide"));
                int privevi = cursor.getInt(cursor.getColumnIndex("privet"));
                if (hide == 0) {

                    String duration = cursor.getString(cursor.getColumnIndex("duration"));
                    String title = AppUtils.getFileBaseName(a);
                    String date = cursor.getString(cursor.getColumnIndex("date"));
                    String pDate = cursor.getString(cursor.getColumnIndex("pDate"));
                    String pDuration = cursor.getString(cursor.getColumnIndex("pDuration"));
                    long count = cursor.getLong(cursor.getColumnIndex("count"));

                    Uri uri = Uri.parse(file.getParent());
                    // The entry is built, and pDate parsed, before the date check, so a
                    // non-numeric pDate throws even for rows that would be filtered out.
                    PlaylistEntry videoTab = new PlaylistEntry(a, title, Long.parseLong(pDate), pDuration, duration, count);
                    // A video whose file changed since saveVideo stored its date is skipped, but
                    // its row is kept.
                    if (date.equals(AppUtils.formatFileDate(a, false)))
                        if (album.equals("allVideo")) {
                            if (privet) {
                                if (privevi == 1) {
                                    videosPaths.add(videoTab);
                                }
                            } else {
                                if (AppState.checkedVideoFolders.contains(uri.toString())) {

                                    if (privevi == 0)
                                        videosPaths.add(videoTab);
                                }
                            }

                        } else if (album.equals("FolderDetail") && mPath.equals(uri.toString())) {
                            if (privet) {
                                if (privevi == 1)
                                    videosPaths.add(videoTab);
                            } else {
                                if (privevi == 0)
                                    videosPaths.add(videoTab);
                            }

                        } else if (album.equals("PlayListDetails")) {

                            if (type.equals("recentPlay")) {

                                // played within the last seven days
                                long aktT = System.currentTimeMillis();
                                // Same seven-day window as in getSongs. pDate is set only when
                                // updatePlayedFile runs with count true, so a video never stamped
                                // keeps 0 and is never recent.
                                long aktTMinus7 = aktT - 604800000;

                                if (Long.parseLong(pDate) >= aktTMinus7) {
                                    if (privet) {
                                        if (privevi == 1)
                                            videosPaths.add(videoTab);
                                    } else {
                                        if (privevi == 0)
                                            videosPaths.add(videoTab);
                                    }
                                }


                            }

                        }
                }


            } else {

                Log.d("deleteSongsData", a);
                db = dbHelper.getWritableDatabase();
                String args[] = {a};
                db.delete("vTB", "path = ?", args);

            }

        }
        return videosPaths;
    }

    /**
     * Stores a contact's ringtone in cTB: title = contact name, name = ringtone title. An earlier
     * row of the same contact id is replaced.
     */
    public static void saveContactRingtone(String title, String id, String name, String path) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Deleting by id before inserting keeps one row per contact id, as long as rows are
        // written only through this method.
        db.delete("cTB", "id = ?", new String[]{id});
        ContentValues cv = new ContentValues();
        cv.put("title", title);
        cv.put("id", id);
        cv.put("name", name);
        cv.put("path", path);
        db.insert("cTB", null, cv);
    }

    /**
     * Each stored row is checked against the contacts provider, one query per row. A row is kept
     * only when the contact's last-update timestamp is at most AppState.timestamp and its
     * display name still equals the stored title. Otherwise, including when the provider returns
     * no phone row, the row is deleted from cTB.
     */
    public static ArrayList<ContactItem> getContacts(Context context) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();


        ArrayList<ContactItem> contacts = new ArrayList<>();
        String[] column = {"title", "id", "name", "path"};

        Cursor cursor = db.query("cTB", column, null, null, null, null, null);
        while (cursor.moveToNext()) {

            String id = cursor.getString(cursor.getColumnIndex("id"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            boolean active = false;
            String selection = AppState.currentSongPath;
            Cursor contactCursor = null;

            String selectionArgs[] = {String.valueOf(id)};
            // Phone rows are queried by contact id. A contact with several numbers returns several
            // rows, but only the first is examined below.
            contactCursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = ?", selectionArgs, null);
            String fullName;

            // The timestamp column index is looked up once and reused for the first row.
            int timeStampRowIndex = contactCursor.getColumnIndex("contact_last_updated_timestamp");
            try {
                if (contactCursor.moveToNext()) {
                    String timeStamp = contactCursor.getString(timeStampRowIndex);
                    fullName = contactCursor.getString(contactCursor.getColumnIndex("display_name"));
                    // the contact must be unchanged since it was stored and still carry the same name
                    if (AppState.timestamp >= Long.parseLong(timeStamp) && fullName.equals(title)) {
                        active = true;
                    } else Log.d("contactExists", fullName);

                }
            } finally {
                contactCursor.close();
            }
            if (active) {

                String name = cursor.getString(cursor.getColumnIndex("name"));
                String path = cursor.getString(cursor.getColumnIndex("path"));
                ContactItem item = new ContactItem(title, id, name, path);
                contacts.add(item);
                // Kept contact ids are appended to AppState.loadedContactIds; this method never
                // clears that list.
                AppState.loadedContactIds.add(id);

            } else {
                Log.d("getContact", Helpers.newBuilderWith("ff,  ").append(cursor.getString(cursor.getColumnIndex("title"))).toString());
                String args[] = {id};
                db = dbHelper.getWritableDatabase();
                // The stale row is deleted by contact id while the cTB cursor is still being
                // iterated.
                db.delete("cTB", "id = ?", args);
            }


        }


        return contacts;

    }

    /**
     * Returns every playlist row in table order, with no filtering and no file checks.
     */
    public static ArrayList<PlaylistItem> getPlaylists() {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ArrayList<PlaylistItem> PlaylistItems = new ArrayList<>();
        String column[] = {"name", "des", "image"};

        Cursor cursor = db.query("pTB", column, null, null, null, null, null);
        while (cursor.moveToNext()) {

            String name = cursor.getString(cursor.getColumnIndex("name"));
            String des = cursor.getString(cursor.getColumnIndex("des"));
            byte[] img = cursor.getBlob(cursor.getColumnIndex("image"));
            PlaylistItem playlistItem = new PlaylistItem(name, des, img);
            PlaylistItems.add(playlistItem);
        }

        return PlaylistItems;
    }

    /**
     * name is the current playlist type and p the new one. An empty path moves every row of name
     * to p and returns false. Otherwise, if path is not already listed under p, the one row for
     * that path moves from name to p and the method returns true. It returns true even when no row
     * matched.
     */
    public static boolean addPlaylistSongType(String name, String p, String path) {
        boolean available = false;
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("type", p);
        if (path.equals("")) {
            db.update("psTB", values, "type = ?", new String[]{name});
        } else {
            ArrayList<String> newList = getPlaylistPaths(p);
            if (!newList.contains(path)) {
                db.update("psTB", values, "type = ? AND path = ?", new String[]{name, path});
                available = true;
                // While the category details screen is showing, the moved song is taken out of its
                // static song list and the list is rebuilt, so it disappears from the old playlist
                // view.
                if (MusicHelper.categoryDetailsVisible) {

                    for (int x = 0; x < CategoryDetailsActivity.songs.size(); x++) {

                        if (path.equals(CategoryDetailsActivity.songs.get(x).path)) {
                            CategoryDetailsActivity.songs.remove(x);
                        }
                    }
                    CategoryDetailsActivity.setupList();

                }

            }
        }

        return available;
    }

    /**
     * Inserts the path under type and returns true when it is not already there. The membership
     * check uses getPlaylistPaths, which leaves out paths whose files are missing. An existing
     * path is removed for "FavoriteSongs" and left as it is for other types, and either way the
     * method returns false.
     */
    public static boolean addPlaylistSong(String path, String type) {
        boolean b = false;
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try {
            ContentValues cv = new ContentValues();
            cv.put("path", path);
            cv.put("type", type);
            ArrayList<String> paths = getPlaylistPaths(type);
            if (paths.contains(path)) {
                // favorites toggle: adding an existing favorite removes it
                if (type.equals("FavoriteSongs"))
                    deletePlaylistSong(path, type);
            } else {

                db.insert("psTB", null, cv);
                b = true;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return b;
    }

    // delete Database

    public static void deletePlaylistSong(String path, String type) {
        // Removes every psTB row matching both path and type, so duplicates of the pair go
        // together.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String args[] = {path, type};
        db.delete("psTB", "path = ? AND type = ?", args);
    }

    public static void deleteFolder(String path) {
        // Called by the folder readers when a folder no longer exists on disk, and removes every
        // fTB row with that path.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String args[] = {path};
        db.delete("fTB", "path = ?", args);
    }

    static {
        // Projections used by the whole-table reads of fTB, sTB and vTB. Each column a reader
        // looks up with getColumnIndex must appear here.
        folderColumns = new String[]{"path", "date", "audio", "video", "aCheck", "vCheck", "title", "pTime", "duration", "vSize", "aSize", "aPrivet", "vPrivet", "aRescan", "vRescan", "aHide", "vHide"};
        songColumns = new String[]{"path", "artist", "album", "duration", "date", "count", "count", "play_date", "hide", "privet", "image"};
        videoColumns = new String[]{"path", "date", "pDate", "pDuration", "duration", "count", "privet", "hide"};
        // Starts empty, so the first user-playlist lookup in getSongs reads psTB.
        playlistPathCache = new ArrayList<>();
    }
}
