/*
 * Orders SongItem objects, ascending, by the name AppUtils.getUriFileName returns for each item's
 * parent directory. For "/music/rock/a.mp3", "/music/rock" is parsed as a Uri first.
 */
package app.main;

import android.net.Uri;

import app.audio.listeners.SongItem;
import app.audio.ui.AppUtils;

import java.io.File;
import java.util.Comparator;

public final class ParentFolderAscComparator implements Comparator {
    @Override // java.util.Comparator
    public int compare(Object obj, Object obj2) {
        SongItem songItem = (SongItem) obj;
        SongItem songItem2 = (SongItem) obj2;
        return AppUtils.getUriFileName(Uri.parse(new File(songItem.path).getParent())).compareTo(AppUtils.getUriFileName(Uri.parse(new File(songItem2.path).getParent())));
    }
}
