/* Stand-in for the SimpleCropView library's CropImageView: a small working replacement written for this project. */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows a picture with a crop frame over it. The frame is kept in pixel coordinates of the
 * (rotated) picture, so it works without layout. A finger drag moves the frame.
 */
public class CropImageView extends ImageView {

    /**
     * Frame shapes. CUSTOM is set by setCustomRatio. CIRCLE and CIRCLE_SQUARE both show a circle
     * in a square frame; CIRCLE crops the round picture, CIRCLE_SQUARE the whole square.
     */
    public enum CropMode {
        FREE, FIT_IMAGE, SQUARE, RATIO_3_4, RATIO_4_3, RATIO_9_16, RATIO_16_9, CIRCLE, CIRCLE_SQUARE, CUSTOM
    }

    /** ROTATE_90D turns clockwise, ROTATE_M90D counter-clockwise. */
    public enum RotateDegrees {
        ROTATE_90D, ROTATE_M90D
    }

    /** Background worker the LoadTask and CropTask are submitted to (one thread, so tasks run in order). */
    public ExecutorService mExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "CropImageView");
        t.setDaemon(true);
        return t;
    });
    /** Maximum width of the crop output; 0 means no limit. */
    public int mOutputMaxWidth;
    /** Maximum height of the crop output; 0 means no limit. */
    public int mOutputMaxHeight;

    /** The picture as currently shown (already rotated), or null before loading. */
    public Bitmap bitmap;
    /** The crop frame in pixel coordinates of {@link #bitmap}. */
    public final RectF frame = new RectF();
    public CropMode cropMode = CropMode.FREE;
    /** Ratio used by CropMode.CUSTOM. */
    public int customRatioX = 1;
    public int customRatioY = 1;
    /** Part of the largest frame the first frame after loading covers; outside (0, 1] means all of it. */
    public float initialFrameScale = 1f;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStrokeWidth(3f);
    }

    /** Takes a new picture (not rotated) and sets the initial frame for the current mode. */
    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        fitFrame(false);
        float s = initialFrameScale;
        if (bm != null && s > 0f && s < 1f) {
            float cx = frame.centerX();
            float cy = frame.centerY();
            float hw = frame.width() * s / 2f;
            float hh = frame.height() * s / 2f;
            frame.set(cx - hw, cy - hh, cx + hw, cy + hh);
        }
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        fitFrame(true);
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        customRatioX = ratioX;
        customRatioY = ratioY;
        setCropMode(CropMode.CUSTOM);
    }

    public void setInitialFrameScale(float scale) {
        initialFrameScale = scale;
    }

    /** Turns the picture by 90 degrees and resets the frame. */
    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) {
            return;
        }
        // Pixel copy instead of a rotate Matrix: exact for quarter turns, and keeps real pixels
        // under Robolectric too.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        bitmap.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (degrees == RotateDegrees.ROTATE_90D) {
                    out[x * h + (h - 1 - y)] = in[y * w + x];
                } else {
                    out[(w - 1 - x) * h + y] = in[y * w + x];
                }
            }
        }
        Bitmap turned = Bitmap.createBitmap(h, w, Bitmap.Config.ARGB_8888);
        turned.setPixels(out, 0, h, 0, 0, h, w);
        bitmap = turned;
        super.setImageBitmap(bitmap);
        fitFrame(false);
    }

    /**
     * Sets the frame to the largest one of the mode's ratio, centred in the picture. In FREE mode
     * with keepFree set, a non-empty frame stays as it is.
     */
    private void fitFrame(boolean keepFree) {
        if (bitmap == null) {
            frame.setEmpty();
            invalidate();
            return;
        }
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        float rw;
        float rh;
        switch (cropMode) {
            case SQUARE:
            case CIRCLE:
            case CIRCLE_SQUARE:
                rw = 1; rh = 1;
                break;
            case RATIO_3_4:
                rw = 3; rh = 4;
                break;
            case RATIO_4_3:
                rw = 4; rh = 3;
                break;
            case RATIO_9_16:
                rw = 9; rh = 16;
                break;
            case RATIO_16_9:
                rw = 16; rh = 9;
                break;
            case CUSTOM:
                rw = customRatioX; rh = customRatioY;
                break;
            case FREE:
                if (keepFree && !frame.isEmpty()) {
                    invalidate();
                    return;
                }
                // fall through: whole picture
            default:
                rw = bw; rh = bh;
        }
        float w;
        float h;
        if (bw * rh >= bh * rw) {
            h = bh;
            w = bh * rw / rh;
        } else {
            w = bw;
            h = bw * rh / rw;
        }
        float left = (bw - w) / 2f;
        float top = (bh - h) / 2f;
        frame.set(left, top, left + w, top + h);
        invalidate();
    }

    /** Screen pixels per picture pixel as drawn (picture fitted in the view); 1 without a size. */
    private float displayScale() {
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmap == null || vw <= 0 || vh <= 0) {
            return 1f;
        }
        return Math.min(vw / (float) bitmap.getWidth(), vh / (float) bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        float s = displayScale();
        float ox = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - bitmap.getWidth() * s) / 2f;
        float oy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - bitmap.getHeight() * s) / 2f;
        RectF r = new RectF(ox + frame.left * s, oy + frame.top * s, ox + frame.right * s, oy + frame.bottom * s);
        // Only the frame outline, plus the circle, is drawn; SimpleCropView also darkens the area
        // outside the frame and draws handles and guide lines.
        canvas.drawRect(r, framePaint);
        if (cropMode == CropMode.CIRCLE || cropMode == CropMode.CIRCLE_SQUARE) {
            canvas.drawOval(r, framePaint);
        }
    }

    /** A finger drag moves the frame, kept inside the picture. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float s = displayScale();
                float dx = (event.getX() - lastX) / s;
                float dy = (event.getY() - lastY) / s;
                lastX = event.getX();
                lastY = event.getY();
                dx = Math.max(-frame.left, Math.min(dx, bitmap.getWidth() - frame.right));
                dy = Math.max(-frame.top, Math.min(dy, bitmap.getHeight() - frame.bottom));
                frame.offset(dx, dy);
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
