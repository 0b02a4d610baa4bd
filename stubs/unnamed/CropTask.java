/* Stand-in for the SimpleCropView library's CropTask: a small working replacement written for this project. */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.isseiaoki.simplecropview.CropImageView;

/**
 * Cuts the view's frame out of its picture in the background, shrinks it to fit
 * view.mOutputMaxWidth x view.mOutputMaxHeight (0 = no limit, never enlarges) and hands it to
 * callback.onSuccess on the main thread. A CIRCLE crop comes out round: every pixel outside the
 * circle inscribed in it is transparent.
 * uri is kept for the caller; nothing is written to it.
 */
public class CropTask implements Runnable {

    public final CropImageView view;
    public final Uri uri;
    public final CropResultCallback callback;

    public CropTask(CropImageView view, Uri uri, CropResultCallback callback) {
        this.view = view;
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            // The picture always comes from view.bitmap and uri is never read, whereas
            // SimpleCropView's crop with a source uri decodes the full-size picture from that uri.
            Bitmap src = view.bitmap;
            if (src == null) {
                throw new IllegalStateException("No picture loaded");
            }
            RectF f = new RectF(view.frame);
            int x = Math.round(f.left);
            int y = Math.round(f.top);
            int w = Math.min(Math.round(f.width()), src.getWidth() - x);
            int h = Math.min(Math.round(f.height()), src.getHeight() - y);
            float scale = 1f;
            if (view.mOutputMaxWidth > 0) {
                scale = Math.min(scale, view.mOutputMaxWidth / (float) w);
            }
            if (view.mOutputMaxHeight > 0) {
                scale = Math.min(scale, view.mOutputMaxHeight / (float) h);
            }
            // An empty frame gives w or h of 0, which createBitmap rejects: reported via onError.
            Bitmap cut = Bitmap.createBitmap(src, x, y, w, h);
            Bitmap scaled = scale < 1f
                    ? Bitmap.createScaledBitmap(cut, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true)
                    : cut;
            Bitmap out = view.cropMode == CropImageView.CropMode.CIRCLE ? round(scaled) : scaled;
            main.post(() -> callback.onSuccess(out));
        } catch (Exception e) {
            main.post(() -> callback.onError(e));
        }
    }

    /**
     * An ARGB_8888 copy of the picture, transparent outside the circle inscribed in it. Worked
     * pixel by pixel, since Canvas paints nothing under Robolectric's LEGACY graphics.
     */
    private static Bitmap round(Bitmap picture) {
        int w = picture.getWidth();
        int h = picture.getHeight();
        int[] pixels = new int[w * h];
        picture.getPixels(pixels, 0, w, 0, 0, w, h);
        float radius = Math.min(w, h) / 2f;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float dx = x + 0.5f - w / 2f;
                float dy = y + 0.5f - h / 2f;
                if (dx * dx + dy * dy > radius * radius) {
                    pixels[y * w + x] = 0;
                }
            }
        }
        Bitmap round = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        round.setPixels(pixels, 0, w, 0, 0, w, h);
        return round;
    }
}
