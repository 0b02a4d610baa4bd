/*
 * Adapter for the saved-pictures grid. Each cell is a 100 dp square that decodes its file at a
 * quarter of the size on every bind. The array is kept as given, so a changed file list needs a
 * new adapter.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * The saved-pictures grid: one scaled-down picture per file path, in the order given.
 */
public class FileAdapter extends BaseAdapter {
    public final Context context;
    public final String[] filePaths;

    public FileAdapter(Context context, String[] filePaths) {
        this.context = context;
        this.filePaths = filePaths;
    }

    @Override
    public int getCount() {
        return filePaths.length;
    }

    @Override
    public Object getItem(int position) {
        return filePaths[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when the grid passes one in, so scrolling does not create a new
        // view for every position.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // A square 100 dp cell. CENTER_CROP fills it and crops the longer side.
        int size = DisplayUtils.dpToPx(context, 100);
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A quarter of each side is enough for a grid cell.
        options.inSampleSize = 4;
        // decodeFile returns null for a missing or unreadable file, which leaves the cell empty.
        imageView.setImageBitmap(BitmapFactory.decodeFile(filePaths[position], options));
        return imageView;
    }
}
