/*
 * A draggable image sticker. The StickerTouchListener set in the constructor moves it, and the
 * inEdit flag decides whether onDraw adds a white 2 dp frame on top of the image.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

/**
 * An image sticker on the effects screen's picture. A finger moves it; while it is in edit it
 * shows a frame, which is left out of the saved picture once it is taken out of edit.
 */
public class EditController extends ImageView {
    /**
     * When true, onDraw adds the frame. Change it through setInEdit so that the view redraws.
     */
    public boolean inEdit;
    public final Paint framePaint = new Paint();

    public EditController(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        // The stroke width is given in dp, so the frame keeps the same visual thickness on every
        // screen density.
        framePaint.setStrokeWidth(DisplayUtils.dpToPx(context, 2));
        setOnTouchListener(new StickerTouchListener());
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (inEdit) {
            // Drawn after super.onDraw, so the frame lies on top of the image.
            canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, framePaint);
        }
    }
}
