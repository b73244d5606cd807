/*
 * Holds one video folder's display data as public mutable fields: name, paths, durations and video
 * count.
 */
package app.video.folder;

public class FolderInfo {
    public String name, path, thumbnailPath;
    public int totalDuration, playDuration, videoCount;

    /**
     * Note that playDuration comes before totalDuration here.
     */
    public FolderInfo(String name, String path, String thumbnailPath, int playDuration, int totalDuration, int videoCount) {
        this.name = name;
        this.path = path;
        this.thumbnailPath = thumbnailPath;
        this.totalDuration= totalDuration;
        this.playDuration = playDuration;
        this.videoCount = videoCount;
    }
}
