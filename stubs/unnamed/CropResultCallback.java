/* Stand-in for the SimpleCropView library's CropResultCallback: a small working replacement written for this project. */
package unnamed;

import android.graphics.Bitmap;

/** Gets the result of a CropTask; called on the main thread. */
public interface CropResultCallback {
    void onSuccess(Bitmap cropped);

    void onError(Throwable e);
}
