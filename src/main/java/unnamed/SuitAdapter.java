/*
 * Same as ImageAdapter, but the cells are 96 dp squares instead of the default 56 dp.
 */
package unnamed;

import android.content.Context;

/**
 * The suit grid's cells: one suit thumbnail each, larger than the default cell.
 */
public class SuitAdapter extends ImageAdapter {
    public SuitAdapter(Context context, int[] suitIds) {
        super(context, suitIds);
        cellSizeDp = 96;
    }
}
