/*
 * Orders FolderItem entries by name with String.compareTo, which is case-sensitive, so "Zoo" sorts
 * before "apple"; a null name throws.
 */
package app.folder;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;

public final class FolderNameComparator implements Comparator {
    public static final FolderNameComparator INSTANCE = new FolderNameComparator();

    public final int compare(Object obj, Object obj2) {
        FolderItem gVar = (FolderItem) obj;
        FolderItem gVar2 = (FolderItem) obj2;
        RecyclerView recyclerView = FolderFragment.recyclerView;

        return gVar.name.compareTo(gVar2.name);
    }
}
