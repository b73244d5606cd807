package app.ui.video;

/**
 * Plain holder for one stored video row; lastPlayed drives the recent-play ordering. duration and
 * playedDuration are millisecond counts stored as strings.
 */
public class PlaylistEntry {
    public String filePath;
    public String name;
    public long lastPlayed;
    public String playedDuration;
    public String duration;

    public PlaylistEntry(String filePath, String name, long lastPlayed, String playedDuration, String duration, long time) {
        this.filePath = filePath;
        this.name = name;
        this.lastPlayed = lastPlayed;
        this.playedDuration = playedDuration;
        this.duration = duration;
    }
}
