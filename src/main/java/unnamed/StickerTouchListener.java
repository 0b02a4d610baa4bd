/*
 * A one-finger drag. Each move adds the finger's movement in screen coordinates to the view's
 * translation, so the view follows the finger by the same amount.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the view it is set on with one finger.
 */
public class StickerTouchListener implements View.OnTouchListener {
    /**
     * The finger's last screen position. It is set on down and after each move, and
     * MultiTouchListener resets it after a pinch.
     */
    public float lastRawX, lastRawY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Anchors the drag. Without it, the first move would jump by the distance from a
                // stale position.
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw (screen) positions don't move with the view, so each delta is the finger's.
                view.setTranslationX(view.getTranslationX() + event.getRawX() - lastRawX);
                view.setTranslationY(view.getTranslationY() + event.getRawY() - lastRawY);
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                break;
        }
        // Always true, so the view keeps receiving the rest of the gesture after the down event.
        return true;
    }
}
