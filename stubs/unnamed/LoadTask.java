/* Stand-in for the SimpleCropView library's LoadTask: a small working replacement written for this project. */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.isseiaoki.simplecropview.CropImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the picture at a Uri in the background and shows it in the view on the main thread.
 * initialFrame (picture pixels), when given, becomes the frame; otherwise keepFrame keeps the
 * old frame if it still fits the new picture. Failures go to callback.onError, view unchanged.
 */
public class LoadTask implements Runnable {

    public final CropImageView view;
    public final Uri uri;
    public final RectF initialFrame;
    public final boolean keepFrame;
    public final ImageLoadCallback callback;

    public LoadTask(CropImageView view, Uri uri, RectF initialFrame, boolean keepFrame, ImageLoadCallback callback) {
        this.view = view;
        this.uri = uri;
        this.initialFrame = initialFrame;
        this.keepFrame = keepFrame;
        this.callback = callback;
    }

    @Override
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            Bitmap bm;
            try (InputStream in = view.getContext().getContentResolver().openInputStream(uri)) {
                bm = BitmapFactory.decodeStream(in);
            }
            if (bm == null) {
                throw new IOException("Cannot decode picture: " + uri);
            }
            main.post(() -> {
                RectF old = new RectF(view.frame);
                view.setImageBitmap(bm);
                if (initialFrame != null) {
                    view.frame.set(initialFrame);
                } else if (keepFrame && !old.isEmpty()
                        && old.right <= bm.getWidth() && old.bottom <= bm.getHeight()) {
                    view.frame.set(old);
                }
                view.invalidate();
            });
        } catch (Exception e) {
            main.post(() -> callback.onError(e));
        }
    }
}
