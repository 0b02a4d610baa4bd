/*
 * Shows an image through a movable view matrix and lets touches erase, restore or flood-clear its
 * pixels into a separate working bitmap, which is what getFinalBitmap returns. onTouch maps each
 * finger position, shifted up by cursorOffsetY, into bitmap coordinates with the inverted image
 * matrix. Strokes grow a Path that onDraw paints onto maskCanvas while the finger moves. Finished
 * strokes and completed FillTask runs are recorded in four parallel history lists that
 * replayHistory redraws up to currentIndex. The dirty flag lets a frame skip that mask work after
 * matrix, offset, radius or fill changes.
 */
package ixlarel.men.photosuit.editor.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import ixlarel.men.photosuit.editor.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Vector;

import unnamed.DisplayUtils;
import unnamed.MultiTouchMatrix;

/**
 * Registers itself as its own touch listener in setImageBitmap and is the listener object given to
 * the matrix helper.
 */
public class DrawingView extends ImageView implements View.OnTouchListener, MultiTouchMatrix.MatrixListener {


    /**
     * The bitmap last passed to setImageBitmap; it is only read, to seed workBitmap.
     */
    public Bitmap sourceBitmap;
    /**
     * The mutable bitmap that is displayed and edited; all erase, restore and fill output lands
     * here through maskCanvas or setPixel.
     */
    public Bitmap workBitmap = null;
    /**
     * Immutable ARGB_8888 copy of the input that restore strokes sample through a BitmapShader.
     */
    public Bitmap originalBitmap;
    public Canvas maskCanvas;
    /**
     * The mode constants are compared with mode; the value 5 selects matrix panning and zooming,
     * and any value matching none of them makes touches do nothing.
     */
    public int eraseMode = 1;
    public int mode = 0;
    public int restoreMode = 4;
    public int fillMode = 2;
    /**
     * Stroke width in bitmap pixels for each history entry, kept at the same index as paths, modes
     * and fillPoints.
     */
    public ArrayList<Integer> radii = new ArrayList<Integer>();
    public int brushRadius  = 18;
    public int radiusPx = 18;
    public ArrayList<Path> paths = new ArrayList<Path>();
    /**
     * Index of the last history entry that replayHistory applies; -1 means no entry is applied.
     */
    public int currentIndex = -1;
    public Paint cursorPaint = new Paint();
    public int cursorStrokeWidth = DisplayUtils.dpToPx(getContext(), 2);
    /**
     * touchX and touchY are in bitmap coordinates, while cursorX and cursorY stay in view
     * coordinates for drawing the cursor.
     */
    public float touchX = 100, touchY = 100, cursorX = 100, cursorY = 100;
    public Matrix inverseMatrix = new Matrix();
    public Point fillSeed;
    public boolean touchEnabled = true;
    public Matrix imageMatrix = new Matrix();


    /**
     * Built on imageMatrix so that two-finger gestures in mode 5 can change the matrix onTouch
     * installs on the view.
     */
    public MultiTouchMatrix multiTouchHelper = new MultiTouchMatrix(imageMatrix, this);

    public ArrayList<Integer> modes = new ArrayList<Integer>();
    /**
     * Pixels cleared by a fill entry; stroke entries hold null here.
     */
    public ArrayList<Vector<Point>> fillPoints = new ArrayList<Vector<Point>>();



    public Paint brushPaint = new Paint();
    public float density = 1f;
    /**
     * Set only by ACTION_MOVE and consumed by the next onDraw, which then paints the growing path
     * instead of replaying history.
     */
    public boolean strokeInProgress = false;
    public Path currentPath = new Path();
    public int cursorSize = 18;



    /**
     * View pixels between the finger and the point that is actually edited, so the finger does not
     * hide it.
     */
    public int cursorOffsetY = 300;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setFocusable(true);
        setFocusableInTouchMode(true);

        // Kept as a stroke width in view pixels and scaled into bitmap space on each ACTION_DOWN.
        brushRadius = DisplayUtils.dpToPx(getContext(), brushRadius);
        radiusPx = brushRadius;
        cursorSize = DisplayUtils.dpToPx(getContext(), 50);


        brushPaint.setAlpha(0);
        brushPaint.setColor(Color.TRANSPARENT);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        brushPaint.setAntiAlias(true);
        brushPaint.setStrokeWidth(radiusPx / density);




        cursorPaint = new Paint();
        cursorPaint.setAntiAlias(true);
        cursorPaint.setColor(getResources().getColor(R.color.edit_error));
        cursorPaint.setAntiAlias(true);
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setStrokeJoin(Paint.Join.MITER);
        cursorPaint.setStrokeWidth(cursorStrokeWidth / density);



    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {

        float[] touchPoint;

        // The inverse turns view coordinates into bitmap pixel coordinates under the current zoom,
        // pan and rotation.
        imageMatrix.invert(inverseMatrix);
        // The edited point sits cursorOffsetY pixels above the finger.
        touchPoint = new float[]{event.getX(), event.getY()- cursorOffsetY};



        cursorX  = event.getX();
        cursorY  = event.getY() - cursorOffsetY;
        inverseMatrix.mapPoints(touchPoint);

        if (this.mode == this.fillMode) {
            touchX = touchPoint[0];
            touchY =  touchPoint[1];
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    invalidate();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    invalidate();
                    break;
                }
                case MotionEvent.ACTION_UP:
                    // getPixel throws for coordinates outside the bitmap, so a release outside the
                    // image starts no fill.
                    if(touchX >= 0 && touchY >= 0 && touchX < workBitmap.getWidth() && touchY < workBitmap.getHeight()) {
                        fillSeed = new Point((int) touchX, (int) touchY);
                        // The colour under the release point becomes the colour the fill spreads
                        // through.
                        new FillTask(workBitmap.getPixel((int) touchX, (int) touchY)).execute();
                    }

                    invalidate();
                    break;
            }


        }


        if (this.mode == eraseMode  || this.mode == restoreMode ) {
            touchX = touchPoint[0];
            touchY =  touchPoint[1];
            // Reset on every event so that only a move leaves a pending live stroke for onDraw.
            strokeInProgress = false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // mapRadius through the inverse converts the on-screen width into bitmap
                    // pixels; at 2x zoom a 36-pixel brush becomes an 18-pixel-wide stroke.
                    brushPaint.setStrokeWidth(inverseMatrix.mapRadius(brushRadius));
                    currentPath = new Path();
                    currentPath.moveTo(touchX, touchY);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    strokeInProgress = true;
                    currentPath.lineTo(touchX, touchY);
                    invalidate();
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    currentPath.lineTo(touchX, touchY);
                    invalidate();

                    // Inserting at currentIndex + 1 places the stroke right after the last applied
                    // entry even after undos; a copy is stored because currentPath is reset next.
                    paths.add(currentIndex + 1, new Path(currentPath));
                    radii.add(currentIndex + 1, (int) inverseMatrix.mapRadius(brushRadius));
                    modes.add(currentIndex + 1, mode);
                    fillPoints.add(currentIndex + 1, null);
                    currentPath.reset();


                    currentIndex++;

                    // When we hit an undo, and then make a change, every change after that point is just discarded.
                    int pathsSize = paths.size();

                    Log.i("testings", "ClearNextChange Curindx " + currentIndex + " Size " + pathsSize);

                    // Removes at the same index until no entry lies past currentIndex; with five
                    // entries and currentIndex 2, index 3 is removed twice, leaving three.
                    for (int indx = currentIndex + 1; pathsSize > indx; pathsSize = paths.size()) {
                        Log.i("testings"," indx "+indx);
                        paths.remove(indx);
                        radii.remove(indx);
                        modes.remove(indx);
                        fillPoints.remove(indx);
                    }
                    break;
                }
                default:
                    // Unhandled actions return false here, before the mode 5 branch and the final
                    // return true.
                    return false;
            }
        }





        if (this.mode == 5) {
            // Up to two pointers move, scale and rotate the image matrix
            MultiTouchMatrix helper = multiTouchHelper;
            // Gestures with three or more fingers are ignored, but the matrix is still reinstalled
            // below.
            if (event.getPointerCount() <= 2) {
                int actionIndex = event.getActionIndex();
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN: {
                        // Each pointer owns two slots, x then y, so the second finger writes slots
                        // 2 and 3.
                        int pointIndex = actionIndex * 2;
                        helper.previousPoints[pointIndex] = event.getX(actionIndex);
                        helper.previousPoints[pointIndex + 1] = event.getY(actionIndex);
                        helper.pointerCount++;
                        helper.pointOffset = 0;
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP: {
                        // When the first finger lifts, the remaining finger's coordinates are read
                        // from slots 2 and 3 instead of 0 and 1.
                        if (event.getPointerId(actionIndex) == 0) {
                            helper.pointOffset = 2;
                        }
                        helper.pointerCount--;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        for (int pointer = 0; pointer < helper.pointerCount; pointer++) {
                            // pointOffset shifts the single remaining pointer into slots 2 and 3
                            // after the first finger has lifted.
                            int pointIndex = pointer * 2 + helper.pointOffset;
                            helper.currentPoints[pointIndex] = event.getX(pointer);
                            helper.currentPoints[pointIndex + 1] = event.getY(pointer);
                        }
                        // With one point setPolyToPoly yields a pure translation; with two it
                        // yields the translation, scale and rotation that carry the old pair onto
                        // the new pair.
                        helper.deltaMatrix.setPolyToPoly(helper.previousPoints, helper.pointOffset, helper.currentPoints, helper.pointOffset, helper.pointerCount);
                        helper.matrix.postConcat(helper.deltaMatrix);
                        if (helper.listener != null) {
                            DrawingView listenerView = (DrawingView) helper.listener;
                            // Marking the view dirty makes the next onDraw skip the live stroke
                            // and history replay while only the matrix changed.
                            listenerView.dirty = true;
                            listenerView.invalidate();
                        }
                        // The current positions become the base for the next move, so each move
                        // adds only the change since the previous one.
                        System.arraycopy(helper.currentPoints, 0, helper.previousPoints, 0, helper.currentPoints.length);
                        break;
                    }
                }
            }
                // Installs the matrix on the view so the new pan or zoom is used when the image is
                // drawn.
                setImageMatrix(imageMatrix);
                invalidate();

        }


        // Erase, restore, fill and mode 5 events report as handled.
        return true;
    }

    @Override
    public void setImageBitmap(Bitmap b)
    {
        if(b != null)
        {
            sourceBitmap = b;
            // Mutable ARGB_8888 copy kept for restore strokes, which copy its pixels back at the
            // same coordinates.
            originalBitmap = b.copy(Bitmap.Config.ARGB_8888, false);
            // Same size as the input so bitmap coordinates match in the source, the copy and the
            // working image.
            workBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);

            maskCanvas = new Canvas();
            maskCanvas.setBitmap(workBitmap);
            // Starts the working bitmap as a copy of the source pixels, which edits then clear or
            // restore.
            maskCanvas.drawBitmap(sourceBitmap, 0, 0, null);
            if(touchEnabled)
            {
                touchEnabled = true;
                // Touch handling is attached only once a bitmap exists, because onTouch reads
                // workBitmap.
                setOnTouchListener(this);
            }
            super.setImageBitmap(workBitmap);

            // MATRIX scale type makes the view draw with imageMatrix, the same matrix onTouch
            // inverts.
            setScaleType(ScaleType.MATRIX);
            setImageMatrix(imageMatrix);
        }
    }

    /**
     * Builds the paint for one stroke: CLEAR for erase, or SRC with a shader over originalBitmap
     * for restore.
     */
    public final Paint createBrushPaint(int mode, int radius) {
        Paint targetPaint = new Paint();
        targetPaint.setAlpha(0);

        targetPaint.setStyle(Paint.Style.STROKE);
        targetPaint.setStrokeJoin(Paint.Join.ROUND);
        targetPaint.setStrokeCap(Paint.Cap.ROUND);


        targetPaint.setAntiAlias(true);
        // The radius value is used as the full stroke width, so the painted band is radius pixels
        // wide.
        targetPaint.setStrokeWidth(radius);
        if (mode == eraseMode) {
            targetPaint.setColor(Color.TRANSPARENT);
            // CLEAR sets covered pixels to fully transparent whatever the paint colour.
            targetPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        if (mode == restoreMode) {
            targetPaint.setColor(Color.WHITE);
            targetPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            // maskCanvas has no transform, so the shader samples originalBitmap at the same pixel
            // the stroke covers, copying original pixels back.
            targetPaint.setShader(new BitmapShader(originalBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        }

        return targetPaint;
    }



    /**
     * Redraws every history entry from 0 through currentIndex onto workBitmap in order, strokes
     * with a rebuilt paint and fills as pixel lists.
     */
    public final void replayHistory() {

        for (int index = 0; index <= currentIndex; index++) {
            if (modes.get(index) == eraseMode  || modes.get(index) == restoreMode) {
                currentPath = new Path(paths.get(index));
                brushPaint = createBrushPaint(modes.get(index), radii.get(index));
                maskCanvas.drawPath(currentPath, brushPaint);
                currentPath.reset();
            }
            if(modes.get(index) == fillMode)
            {
                // A fill entry reapplies the exact pixels its task cleared rather than running the
                // flood fill again.
                Vector<Point> tempPoints = fillPoints.get(index);
                for(int i = 0; i < tempPoints.size(); i++)
                {
                    Point pp = tempPoints.get(i);
                    workBitmap.setPixel(pp.x,pp.y,Color.TRANSPARENT);
                }
            }
        }

    }

    /**
     * Returns the live working bitmap object itself, not a copy.
     */
    public Bitmap getFinalBitmap()
    {
        return workBitmap;
    }
    /**
     * Set by matrix moves, setOffset, setRadius and finished fills; onDraw skips mask updates
     * while it is set and then clears it.
     */
    public boolean dirty = false;
    @SuppressLint("DrawAllocation")

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maskCanvas != null) {
            Paint keyLinePaint = new Paint();
            keyLinePaint.setColor(getResources().getColor(R.color.edit_error));

            cursorPaint.setStrokeWidth(cursorStrokeWidth / density);
            // On a live stroke the whole path so far is drawn again, which is harmless for CLEAR
            // and SRC because repeated pixels end up the same.
            if (!dirty) {
                if (strokeInProgress) {
                    // The paint follows the current mode, so restore strokes also show while the
                    // finger moves.
                    brushPaint = createBrushPaint(mode, (int) inverseMatrix.mapRadius(brushRadius));
                    maskCanvas.drawPath(currentPath, brushPaint);
                    strokeInProgress = false;
                } else if (currentIndex >= 0) {
                    replayHistory();
                }
            }

            if(this.mode == this.fillMode)
            {
                // The outer circle marks the point the fill will start from, offset above the
                // finger.
                canvas.drawCircle(cursorX , cursorY  , cursorSize / 2, cursorPaint);
                // Adding cursorOffsetY back gives the finger's own position, marked by a small
                // filled dot.
                canvas.drawCircle(cursorX  , cursorY + cursorOffsetY , 30, keyLinePaint);
                canvas.drawLine(cursorX - cursorSize / 2 , cursorY  , cursorX + cursorSize / 2, cursorY , keyLinePaint);
                canvas.drawLine(cursorX , cursorY - cursorSize / 2 , cursorX, cursorY + cursorSize / 2, keyLinePaint);

            }
            if (this.mode == eraseMode || this.mode == restoreMode) {
                // The stroke is brushRadius view pixels wide, so a circle of half that radius
                // outlines the brush exactly.
                canvas.drawCircle(cursorX , cursorY  , brushRadius / 2, cursorPaint);
                canvas.drawCircle(cursorX , cursorY + cursorOffsetY , 25, keyLinePaint);



            }
            // Clearing here means one dirty mark skips mask work for only one frame.
            dirty = false;
        }

    }

    public void setMODE(int md)
    {
        mode = md;
    }



    public void setOffset(int y)
    {
        // The offset is divided by density; the next frame skips mask work because of dirty.
        cursorOffsetY = (int) (y / density);
        dirty = true;
    }
    public void setRadius(int r)
    {
        // brushRadius is the dpToPx result divided by density, so the two are equal while density
        // is 1.
        radiusPx = DisplayUtils.dpToPx(getContext(),r);
        brushRadius = (int) (radiusPx / density);
        dirty = true;
    }




    // Fills
    @SuppressLint("StaticFieldLeak")
    public class FillTask extends AsyncTask
    {
        /**
         * The pixel colour at the release point; 0 makes the task do nothing but redraw.
         */
        public int targetColor;
        /**
         * Bitmap coordinates cleared by this run, written in the background and read in
         * onPostExecute.
         */
        public Vector<Point> filledPoints;
        public FillTask(int startPixelColor)
        {
            super();
            targetColor = startPixelColor;
        }
        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public Bitmap doInBackground(Object[] params) {
            Bitmap bm = null;

            // A seed pixel of value 0 can never match, because isSimilarColor rejects 0.
            if(targetColor != 0)
            {
                filledPoints = new Vector<>();
                // The fill clears pixels of a copy as it goes, so this thread never writes
                // workBitmap.
                Bitmap image = workBitmap.copy(Bitmap.Config.ARGB_8888, true);
                // fillSeed is read once into a local, so the whole run uses the seed it started
                // with.
                Point fillSeed = DrawingView.this.fillSeed;
                int targetBitmapColor = targetColor;

                if(targetColor != 0) {
                    LinkedList<Point> que = new LinkedList<>();
                    // Scanline flood fill: each queued point clears a horizontal run, queueing
                    // matching pixels above and below.
                    que.add(fillSeed);

                    while(que.size() > 0) {
                        Point p = que.poll();

                        // A point queued more than once was already cleared by an earlier run, so
                        // this check skips it.
                        if(isSimilarColor(image.getPixel(p.x,p.y),targetBitmapColor)) {
                            Point pe = new Point(p.x+1,p.y);
                            // Walks left from the point, clearing each matching pixel; cleared
                            // pixels become 0 and no longer match, which ends the walks and the
                            // queue.
                            while(p.x >= 0 && isSimilarColor(image.getPixel(p.x,p.y),targetBitmapColor)) {
                                image.setPixel(p.x,p.y,Color.TRANSPARENT);
                                filledPoints.add(new Point(p.x,p.y));
                                if(p.y > 0 && isSimilarColor(image.getPixel(p.x,p.y - 1),targetBitmapColor)){
                                    que.add(new Point(p.x,p.y-1));
                                }
                                if(p.y < (image.getHeight() - 1) && isSimilarColor(image.getPixel(p.x,p.y+1),targetBitmapColor)) {
                                    que.add(new Point(p.x,p.y+1));
                                }
                                p.x--;
                            }

                            // Walks right starting one pixel past the original point, which the
                            // left walk already cleared.
                            while(pe.x < image.getWidth() && isSimilarColor(image.getPixel(pe.x,pe.y),targetBitmapColor)) {
                                image.setPixel(pe.x,pe.y,Color.TRANSPARENT);
                                filledPoints.add(new Point(pe.x,pe.y));

                                if(pe.y > 0 && isSimilarColor(image.getPixel(pe.x,pe.y-1),targetBitmapColor)) {
                                    que.add(new Point(pe.x,pe.y-1));
                                }
                                if(pe.y < (image.getHeight() - 1) && isSimilarColor(image.getPixel(pe.x,pe.y+1),targetBitmapColor)) {
                                    que.add(new Point(pe.x,pe.y+1));
                                }

                                pe.x++;
                            }
                        }
                    }
                }
            }
            return bm;
        }

        @Override
        public void onPostExecute(Object o) {
            Bitmap bm = (Bitmap) o;

            // The cleared pixels and the history entry are applied here, on the UI thread that
            // draws, records strokes and undoes.
            if(targetColor != 0)
            {
                // Copies the background result onto workBitmap on the UI thread before it is
                // recorded.
                for(int i = 0; i < filledPoints.size(); i++)
                {
                    Point pp = filledPoints.get(i);
                    workBitmap.setPixel(pp.x,pp.y,Color.TRANSPARENT);
                }

                // A fill entry has an empty path; replayHistory uses its pixel list instead.
                paths.add(currentIndex + 1, new Path());
                radii.add(currentIndex + 1,brushRadius);
                modes.add(currentIndex + 1,fillMode);
                // Stores a separate Vector of the cleared points as this entry's pixel list.
                fillPoints.add(currentIndex + 1,new Vector<>(filledPoints));

                currentIndex++;

                // When we hit an undo, and then make a change, every change after that point is just discarded.
                int pathsSize = paths.size();

                Log.i("testings", " Curindx " + currentIndex + " Size " + pathsSize);

                for (int indx = currentIndex + 1; pathsSize > indx; pathsSize = paths.size()) {
                    Log.i("testings"," indx "+indx);
                    paths.remove(indx);
                    radii.remove(indx);
                    modes.remove(indx);
                    fillPoints.remove(indx);
                }

                // The pixels are already applied, so the next frame skips replaying the whole
                // history.
                dirty = true;
                Log.i("testing", "Time : " + targetColor + "  " + currentIndex + "   " + paths.size());
            }


            invalidate();
        }

        /**
         * Matches colours within 30 per red, green and blue channel, ignoring alpha; 0xFF808080
         * and 0xFF9E7070 differ by 30, 16 and 16, so they match.
         */
        public boolean isSimilarColor(int pixel, int target) {
            // Rejecting 0 keeps fully transparent pixels, including ones the fill has just
            // cleared, out of the fill region.
            if(pixel == 0 || target == 0)
                return false;
            if (pixel == target) {
                return true;
            }

            int rError = Math.abs(Color.red(pixel) - Color.red(target));
            int gError = Math.abs(Color.green(pixel) - Color.green(target));
            int bError = Math.abs(Color.blue(pixel) - Color.blue(target));

            // Tolerance per color channel
            int errorRangeRed = 30;
            int errorRangeBlue = 30;
            int errorRangeGreen = 30;

            // A difference of exactly 30 in a channel still counts as similar; 31 does not.
            if (rError > errorRangeRed || gError > errorRangeGreen || bError > errorRangeBlue) {
                return false;
            }
            return true;
        }
    }
}
