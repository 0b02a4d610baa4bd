/* Stand-in for the photofilters library: a small working replacement written for this project. */
package com.zomato.photofilters.imageprocessors.subfilters;

/** Tints the picture: adds depth * red, depth * green and depth * blue (factors 0..1) to the channels. */
public class ColorOverlaySubFilter extends PixelSubFilter {
    private final float[] add;

    public ColorOverlaySubFilter(int depth, float red, float green, float blue) {
        add = new float[]{depth * red, depth * green, depth * blue};
    }

    void apply(float[] rgb) {
        for (int c = 0; c < 3; c++) {
            rgb[c] += add[c];
        }
    }
}
