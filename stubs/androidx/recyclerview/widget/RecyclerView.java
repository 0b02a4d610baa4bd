/* Stand-in for androidx RecyclerView: a small working replacement written for this project.
   Creates and binds one view per adapter position (no recycling) and lays them out in a
   scrollable row or column, following the layout manager's orientation (vertical by default). */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView attached;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * Rebuilds every view synchronously through rebuild(), which also scrolls back to the
         * start; androidx only marks the data as changed and rebinds on its next layout pass.
         */
        public final void notifyDataSetChanged() {
            if (attached != null) attached.rebuild();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView attached;
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallow);
    }

    /** Registered item-touch listeners (androidx's addOnItemTouchListener list). */
    public final ArrayList<OnItemTouchListener> mOnItemTouchListeners = new ArrayList<>();

    private Adapter adapter;
    private LayoutManager layoutManager;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private OnItemTouchListener active;
    private final int touchSlop;
    private float downPos, lastPos;
    private boolean dragging;
    private int contentEnd;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.attached = null;
        this.adapter = adapter;
        if (adapter != null) adapter.attached = this;
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layoutManager != null) layoutManager.attached = null;
        layoutManager = layout;
        if (layout != null) layout.attached = this;
        rebuild();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Empty here, so the flag changes nothing; androidx stores it to avoid full relayouts when
     * only item contents change.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public View findChildViewUnder(float x, float y) {
        float cx = x + getScrollX(), cy = y + getScrollY();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View v = getChildAt(i);
            if (cx >= v.getLeft() && cx < v.getRight() && cy >= v.getTop() && cy < v.getBottom()) return v;
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        for (ViewHolder h : holders) {
            if (h.itemView == child) return h.position;
        }
        return -1;
    }

    void rebuild() {
        removeAllViews();
        holders.clear();
        // Plain View scrolling holds the offset here; androidx RecyclerView ignores scrollTo and
        // keeps its offset in the positions of the laid-out children.
        scrollTo(0, 0);
        if (adapter == null) return;
        for (int p = 0; p < adapter.getItemCount(); p++) {
            ViewHolder h = adapter.onCreateViewHolder(this, adapter.getItemViewType(p));
            h.position = p;
            adapter.onBindViewHolder(h, p);
            holders.add(h);
            addView(h.itemView);
        }
    }

    /**
     * Without a layout manager, items still show here in a column; androidx lays out nothing until
     * a LayoutManager is set.
     */
    private boolean horizontal() {
        return layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).orientation == LinearLayoutManager.HORIZONTAL;
    }

    private int spanCount() {
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).spanCount : 1;
    }

    private static int mainSpec(int dim, int size) {
        if (dim >= 0) return MeasureSpec.makeMeasureSpec(dim, MeasureSpec.EXACTLY);
        if (dim == LayoutParams.MATCH_PARENT) return MeasureSpec.makeMeasureSpec(Math.max(0, size), MeasureSpec.EXACTLY);
        return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    /**
     * Measures every child at once; androidx hands measuring to the LayoutManager, which only lays
     * out the children needed to fill the visible area.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean hor = horizontal();
        int span = spanCount();
        int padMain = hor ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int padCross = hor ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int crossSpec = hor ? heightSpec : widthSpec;
        int mainSize = MeasureSpec.getSize(hor ? widthSpec : heightSpec) - padMain;
        int slotSpec = MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(crossSpec) - padCross) / span,
                MeasureSpec.getMode(crossSpec));
        int main = 0, cross = 0, n = getChildCount();
        for (int k = 0; k < n; k += span) {
            int line = 0;
            for (int j = k; j < n && j < k + span; j++) {
                View v = getChildAt(j);
                MarginLayoutParams lp = (MarginLayoutParams) v.getLayoutParams();
                int mh = lp.leftMargin + lp.rightMargin, mv = lp.topMargin + lp.bottomMargin;
                if (hor) {
                    v.measure(mainSpec(lp.width, mainSize - mh), getChildMeasureSpec(slotSpec, mv, lp.height));
                    line = Math.max(line, v.getMeasuredWidth() + mh);
                    cross = Math.max(cross, v.getMeasuredHeight() + mv);
                } else {
                    v.measure(getChildMeasureSpec(slotSpec, mh, lp.width), mainSpec(lp.height, mainSize - mv));
                    line = Math.max(line, v.getMeasuredHeight() + mv);
                    cross = Math.max(cross, v.getMeasuredWidth() + mh);
                }
            }
            main += line;
        }
        main += padMain;
        cross = cross * span + padCross;
        setMeasuredDimension(resolveSize(hor ? main : cross, widthSpec), resolveSize(hor ? cross : main, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean hor = horizontal();
        int span = spanCount();
        boolean reverse = layoutManager instanceof LinearLayoutManager && ((LinearLayoutManager) layoutManager).reverseLayout;
        int pos = hor ? getPaddingLeft() : getPaddingTop();
        int crossStart = hor ? getPaddingTop() : getPaddingLeft();
        int slot = (hor ? b - t - getPaddingTop() - getPaddingBottom() : r - l - getPaddingLeft() - getPaddingRight()) / span;
        int n = getChildCount();
        for (int k = 0; k < n; k += span) {
            int line = 0;
            for (int j = k; j < n && j < k + span; j++) {
                View v = getChildAt(reverse ? n - 1 - j : j);
                MarginLayoutParams lp = (MarginLayoutParams) v.getLayoutParams();
                int w = v.getMeasuredWidth(), h = v.getMeasuredHeight();
                int c = crossStart + (j - k) * slot;
                if (hor) {
                    v.layout(pos + lp.leftMargin, c + lp.topMargin, pos + lp.leftMargin + w, c + lp.topMargin + h);
                    line = Math.max(line, w + lp.leftMargin + lp.rightMargin);
                } else {
                    v.layout(c + lp.leftMargin, pos + lp.topMargin, c + lp.leftMargin + w, pos + lp.topMargin + h);
                    line = Math.max(line, h + lp.topMargin + lp.bottomMargin);
                }
            }
            pos += line;
        }
        contentEnd = pos + (hor ? getPaddingRight() : getPaddingBottom());
        int target = hor ? getScrollX() : getScrollY();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
            if (lm.mPendingScrollPosition >= 0 && lm.mPendingScrollPosition < n) {
                View v = holders.get(lm.mPendingScrollPosition).itemView;
                target = (hor ? v.getLeft() : v.getTop()) - (lm.mPendingScrollPositionOffset == Integer.MIN_VALUE ? 0 : lm.mPendingScrollPositionOffset);
                lm.mPendingScrollPosition = -1;
                lm.mPendingScrollPositionOffset = Integer.MIN_VALUE;
            }
        }
        scrollMainTo(target);
    }

    private void scrollMainTo(int target) {
        boolean hor = horizontal();
        int max = Math.max(0, contentEnd - (hor ? getWidth() : getHeight()));
        int s = Math.max(0, Math.min(max, target));
        if (hor) scrollTo(s, 0);
        else scrollTo(0, s);
    }

    private boolean findInterceptor(MotionEvent e) {
        for (OnItemTouchListener listener : mOnItemTouchListeners) {
            if (listener.onInterceptTouchEvent(this, e) && e.getActionMasked() != MotionEvent.ACTION_CANCEL) {
                active = listener;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            active = null;
            dragging = false;
        }
        if (findInterceptor(e)) return true;
        float p = horizontal() ? e.getX() : e.getY();
        if (action == MotionEvent.ACTION_DOWN) {
            downPos = lastPos = p;
        } else if (action == MotionEvent.ACTION_MOVE && Math.abs(p - downPos) > touchSlop) {
            dragging = true;
            lastPos = p;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (active == null && action != MotionEvent.ACTION_DOWN && !dragging) findInterceptor(e);
        if (active != null) {
            active.onTouchEvent(this, e);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) active = null;
            return true;
        }
        float p = horizontal() ? e.getX() : e.getY();
        if (action == MotionEvent.ACTION_DOWN) {
            downPos = lastPos = p;
            dragging = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (!dragging && Math.abs(p - downPos) > touchSlop) dragging = true;
            if (dragging) scrollMainTo((horizontal() ? getScrollX() : getScrollY()) + (int) (lastPos - p));
            lastPos = p;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Lifting the finger just stops the scroll; androidx keeps the list moving as a fling
            // with the release velocity.
            dragging = false;
        }
        return true;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        for (OnItemTouchListener listener : mOnItemTouchListeners) listener.onRequestDisallowInterceptTouchEvent(disallow);
        super.requestDisallowInterceptTouchEvent(disallow);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Any MarginLayoutParams passes; androidx requires RecyclerView.LayoutParams that the
        // LayoutManager accepts.
        return p instanceof MarginLayoutParams;
    }
}
