/*
 * ThumbnailAdapter with a null click listener, so bound items get no click handler.
 */
package unnamed;

import android.content.Context;

/**
 * The sticker strip; taps reach the screen through the RecyclerView's ScrollListener, not through
 * the items.
 */
public class StickerAdapter extends ThumbnailAdapter {
    public StickerAdapter(Context context, int[] stickerIds) {
        super(context, stickerIds, null);
    }
}
