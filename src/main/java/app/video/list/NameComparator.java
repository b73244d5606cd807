/*
 * Orders FolderInfo objects by name using String.compareTo, which compares UTF-16 code units, so
 * "Z" sorts before "a". BY_NAME is the shared instance used for sorting.
 */
package app.video.list;

import app.video.folder.FolderInfo;

import java.util.Comparator;

public final  class NameComparator implements Comparator {
    public static final NameComparator BY_NAME = new NameComparator();

    @Override
    public final int compare(Object first, Object second) {

        FolderInfo counts1 = (FolderInfo) first;
        FolderInfo counts2 = (FolderInfo) second;
        int sortIndex = VideoFolderFragment.defaultSortIndex;

        return counts1.name.compareTo(counts2.name);
    }

}
