/*
 * Shows every view of a list adapter side by side in one horizontal row inside a scrolling
 * container, and turns a click on item i into select(i). setAdapter builds the whole row at once,
 * so changes to the adapter's data show only after setAdapter is called again. select marks
 * exactly one child selected and passes the choice to the listener, with a null AdapterView.
 */
package ixlarel.men.photosuit.editor.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A horizontally scrolling row showing every view of a list adapter. Clicking item i selects it
 * and reports it to the listener (with a null AdapterView argument).
 */
public class HorizontalView extends HorizontalScrollView {
    /**
     * The scroll view's only child. It holds one view per adapter position, in adapter order, so a
     * child's index is its position.
     */
    public final LinearLayout row;
    public ListAdapter adapter;
    public AdapterView.OnItemSelectedListener listener;

    public HorizontalView(Context context) {
        this(context, null);
    }

    public HorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Width WRAP_CONTENT lets the row grow wider than the screen, which is what makes the
        // container scroll.
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        // Removes the views of any earlier adapter before rebuilding.
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied into a final local so that each lambda keeps its own index.
            final int position = i;
            // No view is recycled because convertView is null, so each position gets a new view.
            View item = adapter.getView(i, null, this);
            item.setOnClickListener(v -> select(position));
            row.addView(item);
        }
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Marks item i selected and tells the listener. */
    public void select(int position) {
        // Selecting position 2 in a row of four sets children 0, 1 and 3 to unselected and child 2
        // to selected.
        for (int i = 0; i < row.getChildCount(); i++) row.getChildAt(i).setSelected(i == position);
        if (listener != null) listener.onItemSelected(null, row.getChildAt(position), position, adapter.getItemId(position));
    }
}
