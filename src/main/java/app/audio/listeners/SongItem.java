package app.audio.listeners;

public class SongItem {
    public String path, title, artist, album, folder;
    public long duration;
    public byte[] albumArt;
    public long mediaId;

    /**
     * Every caller passes the duration text as folder, the play date as mediaId and the play count as duration.
     */
    public SongItem(String path, String title, String artist, String album, String folder, long mediaId, long duration, byte[] albumArt) {
        this.path = path;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.folder = folder;
        this.mediaId = mediaId;
        this.duration = duration;
        this.albumArt = albumArt;
    }
}
