/*
 * A RecyclerView touch hook that tells taps from scrolls with a GestureDetector. Only a single tap
 * over an item is intercepted and reported. Every other touch is left to the list.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a single tap on an item of a RecyclerView into the callback's onItemClick, with the item's
 * view and adapter position; scrolls and other gestures pass on to the list.
 */
public class ScrollListener implements RecyclerView.OnItemTouchListener {
    public interface Callback {
        void onItemClick(View view, int position);
    }

    public final Callback callback;
    public final GestureDetector gestureDetector;

    public ScrollListener(Context context, Callback callback) {
        this.callback = callback;
        // Only onSingleTapUp returns true, so the detector reports true for the up event of a tap
        // and false for downs, scrolls and flings.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        // The item under the finger is found first, so touches in the gaps between items never
        // reach the detector.
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (child != null && gestureDetector.onTouchEvent(event)) {
            // getChildAdapterPosition can be NO_POSITION (-1) for a view being removed, and it is
            // passed on as it is.
            callback.onItemClick(child, recyclerView.getChildAdapterPosition(child));
            // Returning true intercepts the stream, so later events go to onTouchEvent, which does
            // nothing.
            return true;
        }
        // Returning false lets the list handle the touch, so it can scroll.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
