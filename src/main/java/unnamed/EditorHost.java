/*
 * The effects screen implements this. ImageLoader's filter strip calls onThumbnailClick with the
 * tapped item's Filter.
 */
package unnamed;

import com.zomato.photofilters.imageprocessors.Filter;

/**
 * The screen that a filter thumbnail's tap reaches: it applies the chosen filter.
 */
public interface EditorHost {
    void onThumbnailClick(Filter filter);
}
