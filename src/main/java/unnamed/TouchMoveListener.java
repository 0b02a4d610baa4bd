/*
 * Hooks the inherited sticker touch handling: when the first finger comes down it notifies the
 * stored controller, then passes every event, that one included, to the superclass and returns its
 * result.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves a text sticker with one finger, telling its controller when the finger comes down.
 */
public class TouchMoveListener extends StickerTouchListener {
    public final StickerController controller;

    public TouchMoveListener(StickerController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            controller.onStickerTouched();
        }
        return super.onTouch(view, event);
    }
}
