/*
 * RecyclerView adapter for a horizontal strip of 64 dp image cells. Each bind sets
 * imageIds[position] and, when a listener exists, attaches a click handler that passes that
 * position on. ImageLoader and StickerAdapter build on it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A strip of drawables; a tap on an item hands its position to the click listener, when one is
 * given.
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.Holder> {
    public final Context context;
    public final int[] imageIds;
    /**
     * May be null, in which case items get no click handler.
     */
    public final OnItemClickListener listener;

    public interface OnItemClickListener {
        /**
         * Returns Void, so implementations must end with return null.
         */
        Void onItemClick(int position);
    }

    public ThumbnailAdapter(Context context, int[] imageIds, OnItemClickListener listener) {
        this.context = context;
        this.imageIds = imageIds;
        this.listener = listener;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public Holder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // Fixed 64 dp squares. FIT_CENTER shows the whole image inside the square.
        int size = DisplayUtils.dpToPx(context, 64);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Padding is in pixels, not dp.
        imageView.setPadding(4, 4, 4, 4);
        return new Holder(imageView);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        holder.imageView.setImageResource(imageIds[position]);
        if (listener != null) {
            // A new listener is made on every bind and captures that bind's position, so a
            // recycled view reports the item it currently shows.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The array length sets the count. ImageLoader passes an all-zero array of the right size
        // and supplies the pictures in its own bind.
        return imageIds.length;
    }
}
