package app.audio.rename;

import java.io.File;

import app.storage.PathUtils;

/**
 * Renames a song file on disk to newBaseName, keeping its folder and extension.
 */
public class SongRenamer {
    public final boolean renamed;

    public SongRenamer(String oldPath, String newBaseName) {
        int dot = oldPath.lastIndexOf('.');
        String extension = dot > oldPath.lastIndexOf('/') ? oldPath.substring(dot) : "";
        File target = new File(PathUtils.getParentDir(oldPath) + newBaseName + extension);
        renamed = new File(oldPath).renameTo(target);
    }
}
