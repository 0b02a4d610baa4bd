/*
 * Two roles in one class. with() gives a plain loader whose context opens the streams of
 * ImageRequests, and the static single-thread executor decodes them. The Suit_Effect constructor
 * also sets the host, the screen's RecyclerView and the application, which run() uses to build the
 * filter strip: one thumbnail for each filter, and a tap hands that Filter to the host.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;

import ixlarel.men.photosuit.editor.Suit_Editor;
import ixlarel.men.photosuit.editor.Suit_Effect;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures into views (with, then an ImageRequest) on one background thread. Built for the
 * effects screen, it is also the runnable that fills that screen's filter strip: the saved picture,
 * small, with no filter and then under each filter of the pack; a tap hands that filter to the
 * screen.
 */
public class ImageLoader implements Runnable {
    /**
     * Every ImageRequest decode runs on this one shared thread, one at a time, in the order the
     * requests are submitted.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final Context context;
    /**
     * Set only by the Suit_Effect constructor. run() uses all three fields, so only an instance
     * built that way can run.
     */
    public EditorHost host;
    public RecyclerView thumbnailList;
    public Application application;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public ImageLoader(Suit_Effect effect, Application application) {
        this(effect);
        this.host = effect;
        // The screen's RecyclerView is read here at construction, so thumbnailRecycler must
        // already be set.
        this.thumbnailList = effect.thumbnailRecycler;
        this.application = application;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    @Override
    public void run() {
        int size = DisplayUtils.dpToPx(context, 64);
        // The filters work on a 64 dp thumbnail of Suit_Editor.savedBitmap, not on the full
        // picture, so each filter pass handles few pixels.
        Bitmap thumbnail = DisplayUtils.scaleBitmap(Suit_Editor.savedBitmap, size, size);
        final List<Filter> filters = new ArrayList<>();
        // Position 0 is a Filter named Normal with nothing added to it, so both the thumbnail and
        // the tap at 0 stand for the unfiltered picture. The pack's filters follow it.
        filters.add(new Filter("Normal"));
        filters.addAll(FilterPack.getFilterPack(application));
        // Every thumbnail is computed before the adapter is set, so binding only looks up the
        // array.
        final Bitmap[] thumbnails = new Bitmap[filters.size()];
        for (int i = 0; i < thumbnails.length; i++) {
            thumbnails[i] = filters.get(i).processFilter(thumbnail);
        }
        // The id array is all zeros and only sets the item count. The overridden bind below
        // replaces the zero resource with the filtered bitmap.
        thumbnailList.setAdapter(new ThumbnailAdapter(context, new int[thumbnails.length], new ThumbnailAdapter.OnItemClickListener() {
            @Override
            public Void onItemClick(int position) {
                // filters and thumbnails share indexes, so the picture and the Filter at position
                // i match.
                host.onThumbnailClick(filters.get(position));
                return null;
            }
        }) {
            @Override
            public void onBindViewHolder(Holder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.imageView.setImageBitmap(thumbnails[position]);
            }
        });
    }
}
