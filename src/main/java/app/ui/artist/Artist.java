/*
 * Immutable value holding one artist's name, shown as one row of the artist list.
 */
package app.ui.artist;

public class Artist {
    public final String name;

    public Artist(String name) {
        this.name = name;
    }
}
