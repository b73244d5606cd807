/*
 * Holds a folder's display name and path; the constructor's int argument is not stored.
 */
package app.folder;

public  class FolderItem {
    public String name;
    public String path;

    public FolderItem(String str, String str2, int i) {
        this.name = str;
        this.path = str2;
    }
}
