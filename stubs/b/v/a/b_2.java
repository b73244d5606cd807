// Stand-in for AndroidX Palette (b.v.a.b_2), written for this app; not the library's code.
package b.v.a;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * The colours of a bitmap: pixels are grouped by colour (5 bits per channel) and the colour of
 * the largest group is the dominant colour.
 */
public final class b_2 {
    // Colour of the largest group; null when the bitmap has no opaque pixel
    private final Integer dominantColor;

    b_2(Map<Integer, Integer> populations) {
        Integer dominant = null;
        for (Map.Entry<Integer, Integer> entry : populations.entrySet()) {
            if (dominant == null || entry.getValue() > populations.get(dominant)) {
                dominant = entry.getKey();
            }
        }
        this.dominantColor = dominant;
    }

    /** The colour covering most opaque pixels, or defaultColor when there is none. */
    public int getDominantColor(int defaultColor) {
        return dominantColor == null ? defaultColor : dominantColor;
    }

    /** Builds a palette from a bitmap. */
    public static final class b_3 {
        private static final int MAX_AREA = 112 * 112;
        public final Bitmap a;

        public b_3(Bitmap bitmap) {
            if (bitmap == null || bitmap.isRecycled()) {
                throw new IllegalArgumentException("Bitmap is not valid");
            }
            this.a = bitmap;
        }

        /** Computes the palette; large bitmaps are scaled down to about 112 x 112 pixels first. */
        public b_2 generate() {
            Bitmap bitmap = a;
            int area = bitmap.getWidth() * bitmap.getHeight();
            if (area > MAX_AREA) {
                double scale = Math.sqrt((double) MAX_AREA / area);
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) Math.ceil(bitmap.getWidth() * scale)),
                        Math.max(1, (int) Math.ceil(bitmap.getHeight() * scale)), false);
            }
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            Map<Integer, Integer> populations = new HashMap<>();
            for (int pixel : pixels) {
                if (pixel >>> 24 < 128) {
                    continue;
                }
                // Keep the top 5 bits of each channel and fill the rest with the middle value
                int color = 0xFF000000 | (pixel & 0xF8F8F8) | 0x040404;
                populations.merge(color, 1, Integer::sum);
            }
            return new b_2(populations);
        }
    }

    /** Receives a palette generated in the background. */
    public interface d_2 {
        default void onGenerated(b_2 palette) {
        }
    }
}
