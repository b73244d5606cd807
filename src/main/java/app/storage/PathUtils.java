/*
 * Static helpers that work on path strings alone, without touching the file system.
 */
package app.storage;

/**
 * Path helpers for files on external storage.
 */
public final class PathUtils {
    private PathUtils() {
    }

    /** The folder of path with its trailing "/", e.g. "/sdcard/Music/a.mp3" gives "/sdcard/Music/". */
    public static String getParentDir(String path) {
        // With no slash, lastIndexOf gives -1, so the result is empty.
        return path.substring(0, path.lastIndexOf('/') + 1);
    }
}
