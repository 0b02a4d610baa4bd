/*
 * Extends the one-finger drag of StickerTouchListener with a two-finger pinch. A second pointer
 * going down records the starting distance, angle, scale and rotation, and each move sets scale
 * and rotation relative to those. When a pointer lifts, the next move re-anchors the drag.
 * Everything else falls through to the parent's drag.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the view it is set on with one finger, and scales and turns it with two.
 */
public class MultiTouchListener extends StickerTouchListener {
    /**
     * pinching is true while two fingers are active after a pointer-down. restartDrag is set when
     * a finger leaves a pinch, so that the next move re-anchors.
     */
    public boolean pinching, restartDrag;
    /**
     * Captured when the second finger goes down. Each move compares against these rather than the
     * previous move, so errors do not build up.
     */
    public float startDistance, startAngle, startScale, startRotation;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                float[] points = parentPoints(view, event);
                startDistance = distance(points);
                startAngle = angle(points);
                startScale = view.getScaleX();
                startRotation = view.getRotation();
                pinching = true;
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                pinching = false;
                restartDrag = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                // The pointer-count check skips the pinch when a move arrives with fewer than two
                // fingers while pinching is still set.
                if (pinching && event.getPointerCount() >= 2) {
                    float[] current = parentPoints(view, event);
                    // Scale is relative to the start. Fingers 100 px apart that spread to 150 px,
                    // with a starting scale of 1, give 1.5.
                    float scale = startScale * distance(current) / startDistance;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    // Adds the change in the angle of the line between the fingers. A line turning
                    // from 30° to 75° adds 45° to the starting rotation.
                    view.setRotation(startRotation + angle(current) - startAngle);
                    return true;
                }
                if (restartDrag) {
                    // The finger left after a pinch takes over the drag from where it is.
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                    restartDrag = false;
                    return true;
                }
                break;
        }
        // Down events, one-finger moves and all other actions go to the drag in
        // StickerTouchListener.
        return super.onTouch(view, event);
    }

    /**
     * The first two pointers in the parent's coordinates, which the view's own scale and
     * rotation don't change.
     */
    public static float[] parentPoints(View view, MotionEvent event) {
        // getX and getY are in the view's own scaled and turned coordinates. Mapping them through
        // the view matrix puts them in the parent's coordinates.
        float[] points = {event.getX(0), event.getY(0), event.getX(1), event.getY(1)};
        view.getMatrix().mapPoints(points);
        return points;
    }

    public static float distance(float[] points) {
        return (float) Math.hypot(points[0] - points[2], points[1] - points[3]);
    }

    public static float angle(float[] points) {
        // The direction in degrees from the second pointer to the first. Only differences between
        // two angles are used.
        return (float) Math.toDegrees(Math.atan2(points[1] - points[3], points[0] - points[2]));
    }
}
