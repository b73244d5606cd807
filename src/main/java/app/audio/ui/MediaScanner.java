/*
 * Scans device storage for audio and video files and keeps a SQLite media database in step with
 * what it finds. scanDirectory walks the tree from the external storage root, saving each folder
 * that holds a matching file and flagging it as audio or video. getAudioTracks and
 * getFoldersVideos prepare AppState before that walk and then read folder rows back from the
 * database. getAudios lists the songs already stored and adds metadata for new or changed files
 * that getAudioFilesIn finds in the selected folders. The static lists are caches shared by every
 * call: the extension lists load on first use, and the private and hidden lists are rebuilt from
 * the database.
 */
package app.audio.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;

import app.audio.listeners.SongItem;
import app.folder.FolderItem;
import app.media.database.MediaDatabase;
import app.video.folder.FolderInfo;
import app.util.Helpers;

import java.io.File;
import java.util.ArrayList;

public class MediaScanner {
    /**
     * Full directory paths that scanDirectory does not descend into. The list is filled once and
     * matched against File.toString() exactly, so a trailing slash or a different letter case does
     * not match.
     */
    public static ArrayList<String> excludedDirs = new ArrayList<>();
    /**
     * Upper-case extensions with a leading dot, such as ".MP3". Each method that needs the list
     * loads it only while it is empty.
     */
    public static ArrayList<String> audioExtensions = new ArrayList<>();
    public static ArrayList<String> videoExtensions = new ArrayList<>();
    /**
     * Query mode passed to MediaDatabase.getSongs. getMediaItems sets it to "allSongs" when the
     * folder argument is empty and to "FolderDetail" otherwise.
     */
    public static String lastQuery = "";
    public static ArrayList<String> activeRoots = new ArrayList<>();
    /**
     * Holds stored song paths whose saved date still matches the file on disk. getAudioFilesIn
     * returns only files that are not in this list.
     */
    public static ArrayList<String> excludedAudioPaths = new ArrayList<>();
    /**
     * Paths whose "privet" column is 1 in the song table; getAudios rebuilds this list before
     * reading new files.
     */
    public static ArrayList<String> privateFiles = new ArrayList<>();
    /**
     * Paths whose "hide" column is 1 in the song table; getAudios rebuilds this list in the same
     * pass as privateFiles.
     */
    public static ArrayList<String> hiddenFiles = new ArrayList<>();
    public static String lastVideoQuery = "";
    public static String lastVideoFolder = "";
    public static ArrayList<String> activeVideoRoots = new ArrayList<>();
    public static ArrayList<String> excludedVideoPaths = new ArrayList<>();
    public static ArrayList<String> privateVideoFiles = new ArrayList<>();
    public static ArrayList<String> hiddenVideoFiles = new ArrayList<>();

    /**
     * Lists the files directly inside folder s, without recursion, that have an audio extension
     * and are not stored with an unchanged date. A file is therefore returned only when it is new
     * or has changed since it was saved. Example: if "/x/a.mp3" is stored under its current date
     * and "/x/b.WAV" is not stored, only b.WAV is returned.
     */
    public static ArrayList<File> getAudioFilesIn(String s) {
        ArrayList<File> files = new ArrayList<>();
        if (audioExtensions.size() == 0) {
            audioExtensions = getAudioExtensions();
        }
        // The known-song list is built only while it is empty; later calls reuse it as it is.
        if (excludedAudioPaths.size() == 0) {
            // collect stored songs whose date is unchanged; stored paths that no longer exist are deleted
            ArrayList<String> knownPaths = Helpers.clearAndNewList(excludedAudioPaths);
            SQLiteDatabase sqLiteDatabase = MediaDatabase.dbHelper.getWritableDatabase();
            Cursor cFiles = sqLiteDatabase.query("sTB", MediaDatabase.songColumns, null, null, null, null, null);
            while (cFiles.moveToNext()) {
                String p2 = cFiles.getString(cFiles.getColumnIndex("path"));
                if (Helpers.fileExists(p2)) {
                    // A song counts as known only if its stored date equals the file's current
                    // formatted date. A changed date leaves the song out of the list, so the file
                    // is returned and its metadata is read again.
                    if (cFiles.getString(cFiles.getColumnIndex("date")).equals(AppUtils.formatFileDate(p2, false))) {
                        knownPaths.add(p2);
                    }
                } else {
                    MediaDatabase.deleteFolder(p2);
                }
            }
            cFiles.close();
            excludedAudioPaths = knownPaths;
        }
        // Records the rescan of s through MediaDatabase before its files are listed.
        MediaDatabase.updateFolderRescans(s, true, false, false, false);

        // listFiles returns null when the path is not a readable directory, and the result then
        // stays empty.
        File[] allFiles = new File(Helpers.concatStrStr(s, "/")).listFiles();
        if (allFiles != null) {
            for (File file : allFiles) {
                try {
                    String fileName = file.getName();
                    if (file.isFile()) {
                        if (fileName.contains(".")) {
                            // The extension is taken from the last dot and upper-cased, so
                            // "live.set.Mp3" gives ".MP3" and matches, while "notes.tar.gz" gives
                            // ".GZ" and does not.
                            String ext = fileName.substring(fileName.lastIndexOf("."));
                            if (audioExtensions.contains(ext.toUpperCase())) {
                                if (!excludedAudioPaths.contains(file.getPath())) {
                                    files.add(file);
                                }
                            }
                        }
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
        return files;
    }


    /**
     * Walks the directory depth-first and saves each folder that directly contains a file with a
     * dot in its name, flagging folders that hold audio or video. isNeeded adds audio files and
     * isVExtract adds video files to the returned list. The three path lists are local to each
     * call and keyed by the parent folder, so within one directory only the first audio file and
     * the first video file are flagged and returned.
     */
    public static ArrayList<File> scanDirectory(File directory, boolean isNeeded, boolean isVExtract) {

        ArrayList<File> song_path_list = new ArrayList<>();

        ArrayList<String> audioPathList = new ArrayList<>();
        ArrayList<String> videoPathList = new ArrayList<>();
        ArrayList<String> folderPathList = new ArrayList<>();

        File[] allFiles = directory.listFiles();

        if (allFiles != null) {
            // The exclusion list is built once, on the first call whose directory can be listed.
            if (excludedDirs.size() == 0) {
                ArrayList<String> excluded = new ArrayList<>();
                excluded.add("/storage/emulated/0/Android");
                excluded.add("/storage/emulated/0/AudioBeats/abtemp");
                excluded.add("/storage/emulated/0/AVRingtone");
                excluded.add("/storage/emulated/0/Athanotify");
                excluded.add("/storage/emulated/0/ACRCalls/.bin");
                Helpers.addFourStrings(excluded, "/storage/emulated/0/AshionRingtone", "/storage/emulated/0/Alarms",
                        "/storage/emulated/0/Cool Memo and To Do Tasks with Colourful Reminder Notes",
                        "/storage/emulated/0/Clap to Find Phone/Dont Touch My Phone");
                Helpers.addFourStrings(excluded, "/storage/emulated/0/Default", "/storage/emulated/0/DCIM",
                        "/storage/emulated/0/DataRecovery",
                        "/storage/emulated/0/FusionMaker/Merged");
                Helpers.addFourStrings(excluded, "/storage/emulated/0/galaxys9ringtones.ringtonesfors9.notifications",
                        "/storage/emulated/0/gallery polish",
                        "/storage/emulated/0/iRingtone",
                        "/storage/emulated/0/joox_for_third");
                Helpers.addFourStrings(excluded, "/storage/emulated/0/MIUI/debug_log", "/storage/emulated/0/MIUI/Video/thumb",
                        "/storage/emulated/0/MIUI/Video/thumbsmall",
                        "/storage/emulated/0/Music/ringtone");
                Helpers.addFourStrings(excluded, "/storage/emulated/0/media/audio/notifications",
                        "/storage/emulated/0/mp3cutter/Trimmed",
                        "/storage/emulated/0/Notifications",
                        "/storage/emulated/0/net.ukara/tempYoutubeMP3");
                Helpers.addFourStrings(excluded, "/storage/emulated/0/Pictures", "/storage/emulated/0/PowerDirector",
                        "/storage/emulated/0/PhotoGrid",
                        "/storage/emulated/0/PhotoSlider/.temp_audio");
                Helpers.addFourStrings(excluded, "/storage/emulated/0/PhotoEditor/Music", "/storage/emulated/0/Recycle Bin",
                        "/storage/emulated/0/Ringtones",
                        "/storage/emulated/0/Ringtone");
                Helpers.addFourStrings(excluded, "/storage/emulated/0/RecordersRecycle",
                        "/storage/emulated/0/ReRingtoneEditor/ringtones",
                        "/storage/emulated/0/rt_file/ringmk",
                        "/storage/emulated/0/snapshot/cache");
                Helpers.addFourStrings(excluded, "/storage/emulated/0/SetCallerTune",
                        "/storage/emulated/0/Telegram/Telegram Images",
                        "/storage/emulated/0/Telegram/Telegram Documents",
                        "/storage/emulated/0/WhatsApp/Media/WhatsApp Images");
                Helpers.addFourStrings(excluded, "/storage/emulated/0/WhatsApp/Media/WhatsApp Documents",
                        "/storage/emulated/0/WhatsApp/Media/WallPaper",
                        "/storage/emulated/0/WhatsApp/Media/WhatsApp Profile Photos",
                        "/storage/emulated/0/WhatsApp/Media/WhatsApp Stickers");
                Helpers.addFourStrings(excluded, "/storage/emulated/0/WhatsApp/Media/WhatsApp Video/Sent",
                        "/storage/emulated/0/WhatsApp/Media/WhatsApp Animated Gifs",
                        "/storage/emulated/0/WhatsApp/Backups",
                        "/storage/emulated/0/WhatsApp/Databases");
                Helpers.addFourStrings(excluded, "/storage/emulated/0/WhatsApp Business/Media/WhatsApp Audio/Sent",
                        "/storage/emulated/0/virtual/Android/media",
                        "/storage/emulated/0/VideoGlitch/.cache",
                        "/storage/emulated/0/videomusic/.temp_audio");
                Helpers.addFourStrings(excluded, "/storage/emulated/0/videos_maker_slideshow", "/storage/emulated/0/zalo/animation",
                        "/storage/emulated/0/1TapSlide/tmp",
                        "/storage/emulated/0/.fe_tmp");
                excluded.add("/storage/emulated/0/.backups");
                excluded.add("/storage/emulated/0/.1Videoshow");
                excludedDirs = excluded;
            }

            if (audioExtensions.size() == 0) {
                audioExtensions = getAudioExtensions();
            }
            if (videoExtensions.size() == 0) {
                videoExtensions = getVideoExtensions();
            }
            // An entry takes the first branch if it is not a directory, is hidden, or is excluded.
            // Hidden or excluded directories land there too but fail isFile, so they are neither
            // recursed into nor recorded.
            for (File file : allFiles) {
                // Skip hidden directories and the ones in excludedDirs
                if ((!file.isDirectory() || file.isHidden() ||
                        excludedDirs.contains(file.toString()))) {
                    // An IllegalArgumentException from one entry is printed and the loop moves on
                    // to the next entry.
                    try {
                        //retrieve the folder path (file parent) from this multimedia file
                        Uri parentDir = Uri.parse(new File(file.getAbsolutePath()).getParent());
                        //do NOT check again this folder if it was already in the scanned list
                        if (AppState.scannedFolders.contains(parentDir.toString())) {
                            // Callers set AppState.scannedFolders before the walk. Each file in an
                            // already listed folder is skipped, but subdirectories still reach the
                            // recursive branch because they are visible directories.
                            continue;
                        }
                        //add this multimedia file if it's a file and has '.' in its name (with extension)
                        if (file.isFile() && file.getName().contains(".")) {
                            //get the folder date
                            String metadataDate = AppUtils.formatFileDate(parentDir.toString(), false);
                            //save this folder once per scan
                            if (!folderPathList.contains(parentDir.toString())) {
                                // saveFolder runs once per folder per call, with the folder's own
                                // formatted date, before any audio or video flag is written.
                                folderPathList.add(parentDir.toString());
                                //save into db
                                MediaDatabase.saveFolder(parentDir.toString(), metadataDate);
                            }
                            //mark this parent folder as an audio folder
                            if ((!audioPathList.contains(parentDir.toString()))) {
                                String ext = file.getName().substring(file.getName().lastIndexOf("."));
                                if (audioExtensions.contains(ext.toUpperCase())) {
                                    audioPathList.add(parentDir.toString());
                                    //add this file to the returned file list
                                    if (isNeeded) {
                                        song_path_list.add(file);
                                    }
                                    // Flags the folder as audio. A folder that holds both kinds of
                                    // file also gets the video update below, so both flags end up
                                    // set.
                                    MediaDatabase.updateFolderMedia(parentDir.toString(),
                                            true, true, false, false, "", 0);
                                }
                            }
                            //mark this parent folder as a video folder
                            if ((!videoPathList.contains(parentDir.toString()))) {
                                //extract this multimedia file extension
                                String ext = file.getName().substring(file.getName().lastIndexOf("."));
                                if (videoExtensions.contains(ext.toUpperCase())) {
                                    //add this folder path to the video folders list
                                    videoPathList.add(parentDir.toString());
                                    //add this file to the returned file list
                                    if (isVExtract) {
                                        song_path_list.add(file);
                                    }
                                    // The video update passes this file's name and a count from
                                    // countVideoFiles, which lists the whole folder again.
                                    MediaDatabase.updateFolderMedia(parentDir.toString(),
                                            false, false, true, true,
                                            file.getName(),
                                            countVideoFiles(parentDir.toString()));
                                }
                            }
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                } else {
                    //this folder has many sub files and folders, so call the same func recursively
                    song_path_list.addAll(scanDirectory(file, isNeeded, isVExtract));
                }

            }
        }

        // Results from recursive calls are appended, so the list holds matches from the whole
        // subtree.
        return song_path_list;
    }

    /**
     * The songs of folder s, or of every chosen folder for an empty s, whatever screen set
     * lastQuery before.
     */
    public static ArrayList<SongItem> getMediaItems(String s) {
        lastQuery = s.equals("") ? "allSongs" : "FolderDetail";
        return getAudios(s);
    }

    /**
     * An empty s means every folder in AppState.checkedAudioFolders that is also an active root.
     * Otherwise only s is scanned, and only if it is an active root.
     */
    public static ArrayList<SongItem> getAudios(String s) {
        // The active roots are read again from the database on every call.
        activeRoots = MediaDatabase.getRescanFolders(true);
        ArrayList<File> audioFilesList = new ArrayList<>();
        // The result starts with the songs already stored for this query and folder, and newly
        // read files are appended after them.
        ArrayList<SongItem> audios = MediaDatabase.getSongs(lastQuery, s, "");
        //Check audio folders needed to be scanned
        if (s.equals("")) {
            for (int i = 0; i < AppState.checkedAudioFolders.size(); i++) {
                if (activeRoots.contains(AppState.checkedAudioFolders.get(i))) {
                    audioFilesList.addAll(getAudioFilesIn(AppState.checkedAudioFolders.get(i)));
                }
            }
        } else {
            if (activeRoots.contains(s)) {
                audioFilesList = getAudioFilesIn(s);
            }
        }
            // When no new or changed files were found, the stored songs are returned and the
            // private and hidden lists are left as they were.
            if (audioFilesList.size() != 0) {
                ArrayList<String> privateList = Helpers.clearAndNewList(privateFiles);
                SQLiteDatabase privateDatabase = MediaDatabase.dbHelper.getWritableDatabase();
                Cursor cPrivate = privateDatabase.query("sTB", MediaDatabase.songColumns, null, null, null, null, null);
                while (cPrivate.moveToNext()) {
                    // A row counts as private only when its flag is exactly 1.
                    int i2 = cPrivate.getInt(cPrivate.getColumnIndex("privet"));
                    String p2 = cPrivate.getString(cPrivate.getColumnIndex("path"));
                    if (i2 == 1) {
                        privateList.add(p2);
                    }
                }
                cPrivate.close();
                privateFiles = privateList;
                ArrayList<String> hiddenList = Helpers.clearAndNewList(hiddenFiles);
                SQLiteDatabase hiddenDatabase = MediaDatabase.dbHelper.getWritableDatabase();
                Cursor cHidden = hiddenDatabase.query("sTB", MediaDatabase.songColumns, null, null, null, null, null);
                while (cHidden.moveToNext()) {
                    int i2 = cHidden.getInt(cHidden.getColumnIndex("hide"));
                    String p2 = cHidden.getString(cHidden.getColumnIndex("path"));
                    if (i2 == 1) {
                        hiddenList.add(p2);
                    }
                }
                cHidden.close();
                hiddenFiles = hiddenList;
                // The catch sits inside the loop. A RuntimeException from one file, such as from
                // setDataSource, skips only that file, which is neither returned nor stored; the
                // retriever is released either way.
                for (int i = 0; i < audioFilesList.size(); i++) {
                    String path = audioFilesList.get(i).getAbsolutePath();
                    String name = audioFilesList.get(i).getName();
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    try {
                        mediaMetadataRetriever.setDataSource(path);
                        String elbomname = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
                        String artistname = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                        String dur = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        // A missing tag falls back to "unknown" and a missing duration to "0", so
                        // SongItem and saveSong receive no null for these three values.
                        if (elbomname == null) {
                            elbomname = "unknown";
                        }
                        if (artistname == null) {
                            artistname = "unknown";
                        }
                        if (dur == null) {
                            dur = "0";
                        }
                        //skip private and hidden songs
                        if (!privateFiles.contains(path)) {
                            if (!hiddenFiles.contains(path)) {
                                // The new item carries zero for both long fields and an empty byte
                                // array.
                                SongItem songItem = new SongItem(path, name, artistname, elbomname, dur, 0L, 0L, new byte[0]);
                                audios.add(songItem);
                            }
                        }

                        // Every file that was read is saved, private and hidden ones included;
                        // only the returned list leaves them out.
                        String fileDate = AppUtils.formatFileDate(path, false);
                        MediaDatabase.saveSong(path, artistname, elbomname, dur, fileDate);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    MusicHelper.releaseRetriever(mediaMetadataRetriever);
                }
            }
        return audios;
    }

    /**
     * Refreshes AppState's scanned, private and hidden folder sets, rescans all external storage
     * and then reads the folder table. It returns one FolderItem per stored folder that still
     * exists, whose stored date equals its current formatted date, whose audio column is 1, and
     * whose aPrivet and aHide columns are 0. The list the scan returns is discarded; only its
     * database writes matter here.
     */
    public static ArrayList<FolderItem> getAudioTracks() {
        AppState.scannedFolders = MediaDatabase.getVideoFolderPaths();
        AppState.privateFolders = MediaDatabase.getPrivateFolders(true);
        AppState.hiddenFolders = MediaDatabase.getHiddenFolders(true);
        scanDirectory(Environment.getExternalStorageDirectory(), true, false);
        ArrayList<FolderItem> folderItems = new ArrayList<>();

        SQLiteDatabase database = MediaDatabase.dbHelper.getWritableDatabase();
        Cursor cFolder = database.query("fTB", MediaDatabase.folderColumns, null, null, null, null, null);
        while (cFolder.moveToNext()) {
            int privateVideos = 0;
            int hiddenVideos = 0;
            int audios = 0;
            int index = 0;
            String path = cFolder.getString(cFolder.getColumnIndex("path"));
            // Rows whose path no longer exists are deleted while the cursor is still being read. A
            // row whose date differs is skipped but kept.
            if (Helpers.fileExists(path)) {
                String date = cFolder.getString(cFolder.getColumnIndex("date"));
                privateVideos = cFolder.getInt(cFolder.getColumnIndex("aPrivet"));
                hiddenVideos = cFolder.getInt(cFolder.getColumnIndex("aHide"));
                audios = cFolder.getInt(cFolder.getColumnIndex("audio"));
                String fileDate = AppUtils.formatFileDate(path, false);
                if (date.equals(fileDate)) {
                    if (audios == 1) {
                        if (privateVideos == 0) {
                            if (hiddenVideos == 0) {
                                Uri lastSegment = Uri.parse(path);
                                String fileName = AppUtils.getUriFileName(lastSegment);
                                // index stays 0 for every item.
                                FolderItem item = new FolderItem(fileName, path, index);
                                folderItems.add(item);
                            }
                        }
                    }
                }
            } else {
                MediaDatabase.deleteFolder(path);
            }
        }
        return folderItems;
    }

    /**
     * Extensions are upper-case with a leading dot, to match the upper-cased suffix taken from
     * file names.
     */
    public static ArrayList<String> getAudioExtensions() {
        ArrayList<String> audioExtensions = new ArrayList<>();
        audioExtensions.add(".MP3");
        audioExtensions.add(".WAV");
        return audioExtensions;
    }
    /**
     * Video extensions use the same upper-case, leading-dot form as the audio list.
     */
    public static ArrayList<String> getVideoExtensions() {
        ArrayList<String> videoExtensions = new ArrayList<>();
        videoExtensions.add(".MP4");
        videoExtensions.add(".3GP");
        videoExtensions.add(".MKV");
        videoExtensions.add(".WEBM");
        videoExtensions.add(".FLV");
        videoExtensions.add(".AVI");
        videoExtensions.add(".HDV");
        return videoExtensions;
    }
    /**
     * Lists the video files directly in s and skips paths found in excludedVideoPaths. It does not
     * load videoExtensions itself, so it finds nothing until a scan or countVideoFiles has filled
     * that list.
     */
    public static ArrayList<File> getVideoFilesIn(String s) {
        ArrayList<File> files = new ArrayList<>();
        MediaDatabase.updateFolderRescans(s, false, false, true, false);
        File[] allFiles = new File(Helpers.concatStrStr(s, "/")).listFiles();
        if (allFiles != null) {
            for (File file : allFiles) {
                try {
                    String fileName = file.getName();
                    if (file.isFile()) {
                        if (fileName.contains(".")) {
                            String ext = fileName.substring(fileName.lastIndexOf("."));
                            if (videoExtensions.contains(ext.toUpperCase())) {
                                if (!excludedVideoPaths.contains(file.getPath())) {
                                    files.add(file);
                                }
                            }
                        }
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
        return files;
    }
    /**
     * Clears AppState.videoFolders and rescans all storage with only video extraction on, because
     * isNeeded receives !isExtract, which is false. The video folders are then read back from the
     * database.
     */
    public static ArrayList<FolderInfo> getFoldersVideos() {
        boolean isExtract = true;
        AppState.videoFolders.clear();
        AppState.scannedFolders = MediaDatabase.getVideoFolderPaths();
        MediaDatabase.getPrivateFolders(false);
        MediaDatabase.getHiddenFolders(false);
        scanDirectory(Environment.getExternalStorageDirectory(), !isExtract, true);
        //return the video folders
        return MediaDatabase.getVideoFiles(false);
    }
    /**
     * Counts the video files directly in dir that are not in MediaDatabase.getPrivateVideos;
     * subfolders are not counted. The private list is fetched once per call. Example: a.mp4, b.MKV
     * and c.txt, with b private, give 1.
     */
    public static int countVideoFiles(String dir) {
        if (videoExtensions.size() == 0) {
            videoExtensions = getVideoExtensions();
        }
        ArrayList<String> privatePaths = MediaDatabase.getPrivateVideos();
        int mediaCount = 0;
        File[] allFiles = new File(Helpers.concatStrStr(dir, "/")).listFiles();
        if (allFiles != null) {
            for (File file : allFiles) {
                String fileName = file.getName();
                if (file.isFile()) {
                    if (fileName.contains(".")) {
                        String ext = fileName.substring(fileName.lastIndexOf("."));
                        if (videoExtensions.contains(ext.toUpperCase())) {
                            if (!privatePaths.contains(file.getPath())) {
                                mediaCount += 1;
                            }
                        }
                    }
                }
            }
        }
        return mediaCount;
    }
}
