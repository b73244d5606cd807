/*
 * Orders Artist objects by name with String.compareTo, so uppercase letters sort before lowercase;
 * BY_NAME is the shared instance ArtistFragment sorts with.
 */
package app.ui.artist;

import java.util.Comparator;

public final class ArtistNameComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        String str = ((Artist) obj).name;
        ArtistAdapter artistAdapter = ArtistFragment.adapter;
        return str.compareTo(((Artist) obj2).name);
    }

    public static final ArtistNameComparator BY_NAME = new ArtistNameComparator();
}
