/*
 * ImageAdapter unchanged, with the default 56 dp cells, over the overlay thumbnail ids.
 */
package unnamed;

import android.content.Context;

/**
 * The overlay row's entries; entry 0 stands for no overlay.
 */
public class OverlayAdapter extends ImageAdapter {
    public OverlayAdapter(Context context, int[] thumbIds) {
        super(context, thumbIds);
    }
}
