/*
 * Plain holder for one ringtone's file path, title and duration text, built from table rows or
 * disk files.
 */
package app.ringtone;

public class RingtoneItem {

    public String path;
    public String title;
    public String duration;

    public RingtoneItem(String filePath, String fileTitle, String fileDuration, long fileSize) {
        this.path = filePath;
        this.title = fileTitle;
        this.duration = fileDuration;
    }
}
