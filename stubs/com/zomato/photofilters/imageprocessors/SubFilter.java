/* Stand-in for the photofilters library: a small working replacement written for this project. */
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

/** One step of a Filter. Changes the pixels of a mutable bitmap and returns it. */
public interface SubFilter {
    /**
     * The library's SubFilter also declares getTag and setTag; this stub has only process.
     */
    Bitmap process(Bitmap inputImage);
}
