/* Stand-in for androidx GridLayoutManager: a small working replacement written for this project.
   RecyclerView lays items in lines of spanCount, splitting the cross axis equally. */
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    int spanCount;

    /**
     * Accepts any spanCount; androidx rejects values below 1.
     */
    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(orientation, reverseLayout);
        this.spanCount = spanCount;
    }
}
