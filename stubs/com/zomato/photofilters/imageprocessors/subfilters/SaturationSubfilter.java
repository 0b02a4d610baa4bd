/* Stand-in for the photofilters library: a small working replacement written for this project. */
package com.zomato.photofilters.imageprocessors.subfilters;

/** Moves each channel away from the pixel's luminance; 0 is grey, 1 leaves it unchanged. */
public class SaturationSubfilter extends PixelSubFilter {
    private final float saturation;

    public SaturationSubfilter(float saturation) {
        this.saturation = saturation;
    }

    void apply(float[] rgb) {
        float lum = 0.3086f * rgb[0] + 0.6094f * rgb[1] + 0.082f * rgb[2];
        for (int c = 0; c < 3; c++) {
            rgb[c] = lum + (rgb[c] - lum) * saturation;
        }
    }
}
