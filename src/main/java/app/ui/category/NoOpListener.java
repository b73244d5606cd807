/*
 * A single shared Palette listener instance that declares no members of its own.
 */
package app.ui.category;

import androidx.palette.graphics.Palette;

public final class NoOpListener implements Palette.PaletteAsyncListener {
    public static final NoOpListener INSTANCE = new NoOpListener();
}
