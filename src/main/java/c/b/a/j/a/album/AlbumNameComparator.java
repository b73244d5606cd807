/*
 * Orders albums by name with String.compareTo, which is case-sensitive, so "Zed" sorts before
 * "abc". A single shared instance is built once in the static initializer.
 */
package c.b.a.j.a.album;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;

public final class AlbumNameComparator implements Comparator {
	public static final AlbumNameComparator INSTANCE;

	@Override
	public final int compare(Object a, Object b) {
		Album album1 = (Album) a;
		Album album2 = (Album) b;
		RecyclerView recyclerView = AlbumFragment.recyclerView;
		return album1.name.compareTo(album2.name);
	}

	static {
		AlbumNameComparator comparator = new AlbumNameComparator();
		INSTANCE = comparator;
	}
}
