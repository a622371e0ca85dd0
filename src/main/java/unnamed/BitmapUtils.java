package unnamed;

import android.graphics.Bitmap;

/**
 * Image helpers.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * The image scaled to the given width, keeping its aspect.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width) {
        int height = Math.max(1, Math.round((float) bitmap.getHeight() * width / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
