/*
 * Base adapter for the image grids and rows. Each cell is a square ImageView showing
 * imageIds[position], sized by cellSizeDp, which subclasses change in their constructors.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Grid cells showing one drawable each, by position. The other image grids and rows are built on
 * it.
 */
public class ImageAdapter extends BaseAdapter {
    public final Context context;
    public final int[] imageIds;
    /**
     * Cell side in dp. ColorAdapter sets it to 40 and SuitAdapter to 96, and getView reads it on
     * every call.
     */
    public int cellSizeDp = 56;

    public ImageAdapter(Context context, int[] imageIds) {
        this.context = context;
        this.imageIds = imageIds;
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public Object getItem(int position) {
        return imageIds[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id. HorizontalView passes it on to its listener.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the cell the grid passes back when it is an ImageView.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // 56 dp at density 2 gives a 112 px square.
        int size = DisplayUtils.dpToPx(context, cellSizeDp);
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Padding is in pixels, not dp, so the gap is 4 px at any density.
        imageView.setPadding(4, 4, 4, 4);
        imageView.setImageResource(imageIds[position]);
        return imageView;
    }
}
