/* Stand-in for the photofilters library: a small working replacement written for this project. */
package com.zomato.photofilters.imageprocessors.subfilters;

/** Adds brightness (e.g. -100..100) to each colour channel. */
public class BrightnessSubFilter extends PixelSubFilter {
    private final int brightness;

    public BrightnessSubFilter(int brightness) {
        this.brightness = brightness;
    }

    void apply(float[] rgb) {
        for (int c = 0; c < 3; c++) {
            rgb[c] += brightness;
        }
    }
}
