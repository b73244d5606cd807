/*
 * Holds the drawable resource id that one swatch cell displays.
 */
package app.ui.theme;

public class ColorItem {

    public int color;

    public ColorItem(int color) {
        this.color = color;
    }
}
