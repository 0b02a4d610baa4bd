/*
 * Holds state only: it has no methods, and its arrays and delta matrix are allocated once and then
 * reused.
 */
package unnamed;

import android.graphics.Matrix;

/**
 * Gesture state for panning, zooming and turning an image matrix with up to two pointers: the
 * pointers' previous and current x,y pairs (pointer n at 2n and 2n+1), how many are down, the
 * offset of the first one still down, and the matrix each move's delta is concatenated onto.
 */
public class MultiTouchMatrix {
    /**
     * Told of matrix changes; DrawingView is the only one.
     */
    public interface MatrixListener {
    }

    public final float[] previousPoints = new float[4];
    public final float[] currentPoints = new float[4];
    public int pointerCount;
    public int pointOffset;
    public final Matrix deltaMatrix = new Matrix();
    /**
     * This is the matrix passed in, so changes made through it reach the caller's matrix.
     */
    public final Matrix matrix;
    public final MatrixListener listener;

    public MultiTouchMatrix(Matrix matrix, MatrixListener listener) {
        this.matrix = matrix;
        this.listener = listener;
    }
}
