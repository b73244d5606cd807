/*
 * Holds one entry; name is a URI string that also serves as the selection key.
 */
package app.ui.select;

public class CategoryItem {

    public String name;
    public int count;

    public CategoryItem(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
