/*
 * Orders FolderInfo objects by name with case-sensitive String.compareTo, so "Zoo" sorts before
 * "apple"; other object types or a null name throw.
 */
package app.video.folder;

import java.util.Comparator;

public final class FolderNameComparator implements Comparator {
    public static final FolderNameComparator instance = new FolderNameComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        FolderInfo one = (FolderInfo) o1;
        FolderInfo two = (FolderInfo) o2;
        FolderListAdapter adapter = FolderListFragment.folderAdapter;
        return one.name.compareTo(two.name);
    }
}
