/*
 * Orders SongItem objects by the parent-folder name from AppUtils.getUriFileName, descending; the
 * second item's name is compared against the first's.
 */
package app.main;

import android.net.Uri;

import app.audio.listeners.SongItem;
import app.audio.ui.AppUtils;

import java.io.File;
import java.util.Comparator;

public final class ParentFolderDescComparator implements Comparator {
    @Override // java.util.Comparator
    public int compare(Object obj, Object obj2) {
        SongItem songItem = (SongItem) obj;
        SongItem songItem2 = (SongItem) obj2;
        return AppUtils.getUriFileName(Uri.parse(new File(songItem2.path).getParent())).compareTo(AppUtils.getUriFileName(Uri.parse(new File(songItem.path).getParent())));
    }
}
