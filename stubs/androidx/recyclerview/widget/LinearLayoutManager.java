/* Stand-in for androidx LinearLayoutManager: a small working replacement written for this project.
   Holds the orientation, reverse flag and pending scroll position that RecyclerView reads. */
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /** Pending saved state; only its anchor position is kept. */
    public static class SavedState {
        public int mAnchorPosition;
    }

    int orientation;
    boolean reverseLayout;
    /** Pending scroll position (-1 = none), applied and cleared by the next layout. */
    public int mPendingScrollPosition = -1;
    /** Pending scroll offset from the start (Integer.MIN_VALUE = none). */
    public int mPendingScrollPositionOffset = Integer.MIN_VALUE;
    public SavedState mPendingSavedState;

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    /** Sets the orientation. */
    public void setOrientation(int orientation) {
        // Any value is stored and a layout is always requested; androidx throws for values other
        // than HORIZONTAL and VERTICAL.
        this.orientation = orientation;
        requestLayout();
    }

    /** Requests a new layout of the attached RecyclerView. */
    public void requestLayout() {
        if (attached != null) attached.requestLayout();
    }
}
