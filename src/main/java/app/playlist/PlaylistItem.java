/*
 * Holds a playlist's name and artwork bytes; the second constructor argument is not stored.
 */
package app.playlist;

public class PlaylistItem {
    public byte[] artwork;
    public String name;

    public PlaylistItem(String str, String str2, byte[] bArr) {
        this.name = str;
        this.artwork = bArr;
    }
}
