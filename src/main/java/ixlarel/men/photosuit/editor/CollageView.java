/*
 * Draws its image as a normal ImageView, then strokes a rectangle one pixel beyond each edge with
 * the public borderPaint. That paint starts fully transparent, so no border shows until other code
 * changes its color or width.
 */
package ixlarel.men.photosuit.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CollageView extends ImageView {
    public Paint borderPaint;

    public CollageView(Context context, AttributeSet set) {
        super(context, set, 0);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.TRANSPARENT);
        borderPaint.setStrokeWidth(0.0F);

        setPadding(-1, -1, -1, -1);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(-1.0F, -1.0F, getWidth() + 1, getHeight() + 1, borderPaint);
    }
}
