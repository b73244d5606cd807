package app.ui.video;

/**
 * Plain holder for one stored video row; lastPlayed drives the recent-play ordering. Every caller
 * stores the file path in title and the display name in path.
 */
public class PlaylistEntry {
    public String title;
    public String path;
    public long lastPlayed;
    public String description;
    public String category;

    public PlaylistEntry(String title, String path, long lastPlayed, String description, String category, long time) {
        this.title = title;
        this.path = path;
        this.lastPlayed = lastPlayed;
        this.description = description;
        this.category = category;
    }
}
