/*
 * Reuses ImageAdapter's cells, shrunk from the default 56 dp squares to 40 dp for the swatches.
 */
package unnamed;

import android.content.Context;

/**
 * The text screen's colour swatches; the last one stands for the colour picker.
 */
public class ColorAdapter extends ImageAdapter {
    public ColorAdapter(Context context, int[] swatchIds) {
        super(context, swatchIds);
        cellSizeDp = 40;
    }
}
