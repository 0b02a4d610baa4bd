/* Stand-in for the colour-picker / dialog-builder library: a small working replacement written for this project. */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/** Flower of dots: hue by angle (density steps), saturation by distance (density rings), full value. */
public class PatternRenderer {
    public int colorAt(float x, float y, int width, int height, int density) {
        float dx = x - width / 2f, dy = y - height / 2f;
        float radius = Math.min(width, height) / 2f;
        double angle = Math.toDegrees(Math.atan2(dy, dx));
        int step = (int) Math.round(angle * density / 360.0);
        int ring = (int) Math.min(density, Math.round(Math.hypot(dx, dy) / radius * density));
        return hsv(floorMod(step, density) * 360f / density, ring / (float) density);
    }

    public void draw(Canvas canvas, int width, int height, int density, Paint paint) {
        float cx = width / 2f, cy = height / 2f;
        float ringGap = Math.min(width, height) / 2f / density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, cy, ringGap, paint);
        for (int i = 0; i < density; i++) {
            double a = Math.toRadians(i * 360.0 / density);
            for (int r = 1; r <= density; r++) {
                float dist = r * ringGap;
                paint.setColor(hsv(i * 360f / density, r / (float) density));
                canvas.drawCircle(cx + (float) (Math.cos(a) * dist), cy + (float) (Math.sin(a) * dist),
                        ringGap * 0.5f + dist * (float) Math.PI / density * 0.5f, paint);
            }
        }
    }

    private static int floorMod(int a, int b) {
        return (a % b + b) % b;
    }

    static int hsv(float hue, float sat) {
        float c = sat, h = hue / 60f, x = c * (1 - Math.abs(h % 2 - 1));
        float r, g, b;
        if (h < 1) { r = c; g = x; b = 0; }
        else if (h < 2) { r = x; g = c; b = 0; }
        else if (h < 3) { r = 0; g = c; b = x; }
        else if (h < 4) { r = 0; g = x; b = c; }
        else if (h < 5) { r = x; g = 0; b = c; }
        else { r = c; g = 0; b = x; }
        float m = 1 - c;
        return 0xFF000000 | Math.round((r + m) * 255) << 16 | Math.round((g + m) * 255) << 8 | Math.round((b + m) * 255);
    }
}
