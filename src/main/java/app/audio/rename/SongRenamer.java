/*
 * All work runs in the constructor. It builds the target from the old file's folder, the new base
 * name and the old extension. Only when renameTo succeeds does it update every AppState.allSongs
 * entry with the old path and refresh SongsFragment.adapter if one exists.
 */
package app.audio.rename;

import java.io.File;

import app.audio.listeners.SongItem;
import app.audio.ui.AppState;
import app.storage.PathUtils;
import c.b.a.j.a.song.SongsFragment;

/**
 * Renames a song file on disk to newBaseName, keeping its folder and extension, and gives the
 * Songs tab's row the new name and path.
 */
public class SongRenamer {
    public SongRenamer(String oldPath, String newBaseName) {
        int dot = oldPath.lastIndexOf('.');
        // Example: in /m/a.b/song the last dot lies before the last slash, so the extension is
        // empty; /m/song.mp3 keeps .mp3.
        String extension = dot > oldPath.lastIndexOf('/') ? oldPath.substring(dot) : "";
        File target = new File(PathUtils.getParentDir(oldPath) + newBaseName + extension);
        if (new File(oldPath).renameTo(target)) {
            for (SongItem song : AppState.allSongs) {
                if (song.path.equals(oldPath)) {
                    // the title keeps the form it had: with the extension (as scanned) or without
                    song.title = song.title.endsWith(extension) ? target.getName() : newBaseName;
                    song.path = target.getPath();
                }
            }
            if (SongsFragment.adapter != null) SongsFragment.adapter.notifyDataSetChanged();
        }
    }
}
