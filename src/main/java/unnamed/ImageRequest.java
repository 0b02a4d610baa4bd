/*
 * Loads one picture from a Uri into an ImageView. into() sets the optional placeholder at once,
 * decodes the stream on ImageLoader's shared thread, and posts either the bitmap or the error to
 * the main thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * One picture to load from a Uri: decoded on the loader's background thread and set into the
 * target on the main thread. A non-zero placeholder shows until then; a failure goes to the
 * callback, when one is given.
 */
public class ImageRequest {
    public final ImageLoader loader;
    public final Uri uri;
    /**
     * 0 means no placeholder.
     */
    public final int placeholderResId;

    public ImageRequest(ImageLoader loader, Uri uri, int placeholderResId) {
        this.loader = loader;
        this.uri = uri;
        this.placeholderResId = placeholderResId;
    }

    public void into(final ImageView target, final ImageLoadCallback callback) {
        if (placeholderResId != 0) {
            target.setImageResource(placeholderResId);
        }
        // Bound to the main looper, so whatever thread called into(), the posts from the worker
        // run on the UI thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        ImageLoader.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap bitmap;
                    // try-with-resources closes the stream even when decoding throws.
                    try (InputStream in = loader.context.getContentResolver().openInputStream(uri)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                    // decodeStream returns null for data that is not an image. Turning that into
                    // an exception sends it down the same error path as an unreadable Uri.
                    if (bitmap == null) {
                        throw new FileNotFoundException("Not a picture: " + uri);
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The view is only touched on the main thread.
                            target.setImageBitmap(bitmap);
                        }
                    });
                } catch (final Exception e) {
                    // Every Exception is caught here, so a failed load does not end the shared
                    // worker thread. Without a callback, the failure goes nowhere.
                    if (callback != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(e);
                            }
                        });
                    }
                }
            }
        });
    }
}
