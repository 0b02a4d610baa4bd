/* Stand-in for the photofilters library: a small working replacement written for this project. */
package com.zomato.photofilters.imageprocessors.subfilters;

/** Scales each channel's distance from mid-grey 128; 1 leaves the picture unchanged. */
public class ContrastSubFilter extends PixelSubFilter {
    private final float contrast;

    public ContrastSubFilter(float contrast) {
        this.contrast = contrast;
    }

    void apply(float[] rgb) {
        for (int c = 0; c < 3; c++) {
            rgb[c] = (rgb[c] - 128f) * contrast + 128f;
        }
    }
}
