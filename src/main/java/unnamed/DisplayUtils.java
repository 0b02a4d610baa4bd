/*
 * Static helpers: two ways of resizing a bitmap, and a conversion from dp to pixels.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Bitmap scaling and dp conversion.
 */
public class DisplayUtils {
    /**
     * Scales the bitmap up or down to the largest size that fits width x height, keeping its
     * proportions: 200x100 into 320x470 gives 320x160.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // The smaller of the two ratios is the one that fits. For 200x100 into 320x470, 320/200 =
        // 1.6 and 470/100 = 4.7, so 1.6 is used.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // Math.max keeps each side at least 1 px, since createScaledBitmap rejects zero. For
        // example, 1000x1 into 10x10 gives scale 0.01, and the height rounds to 0 but becomes 1.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * Stretches the bitmap to exactly width x height.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static int dpToPx(Context context, int dp) {
        // 2 dp at density 2.75 gives 5.5, which rounds to 6.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
