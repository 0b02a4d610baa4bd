/* Stand-in for the colour-picker / dialog-builder library: a small working replacement written for this project. */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {
    public int selectedColor = 0xFFFFFFFF;
    public int density = 12;
    public PatternRenderer renderer = PatternFactory.createRenderer(PatternFamily.PatternStyle.FLOWER);
    public final List<ColorChangeListener> colorChangedListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setRenderer(PatternRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int preferred = (int) (250 * getResources().getDisplayMetrics().density);
        int size = Math.min(resolveSize(preferred, widthSpec), resolveSize(preferred, heightSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        renderer.draw(canvas, getWidth(), getHeight(), density, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return false;
        }
        selectedColor = renderer.colorAt(event.getX(), event.getY(), getWidth(), getHeight(), density);
        invalidate();
        for (ColorChangeListener l : colorChangedListeners) {
            l.onColorChanged(selectedColor);
        }
        return true;
    }
}
