/*
 * Drives the suit editor and the erase screen under Robolectric by clicking views, sending
 * synthetic touches and reading the static fields the screens share, such as
 * Suit_Editor.editBitmap and Erase_Photo.sourceBitmap. setUp clears process state and seeds the
 * cropped face before each test, so no test depends on another. Background work, whether on
 * ImageLoader.executor or in the erase fill, is waited for before results are read.
 */
package ixlarel.men.photosuit.editor;

import static ixlarel.men.photosuit.editor.TestSupport.finish;
import static ixlarel.men.photosuit.editor.TestSupport.idle;
import static ixlarel.men.photosuit.editor.TestSupport.nextStarted;
import static ixlarel.men.photosuit.editor.TestSupport.startNext;
import static ixlarel.men.photosuit.editor.TestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

import ixlarel.men.photosuit.editor.View.DrawingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ImageLoader;
import unnamed.InterstitialHelper;

/**
 * Jobs 7-8: the suit editor and the erase screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * freshProcess runs first so it cannot wipe the statics seeded after it. The 100×60 face is
     * cut by a radius-25 circle centred at (50, 30), which spans rows 5 to 55. selectedIndex 2 is
     * zero-based, so the editor opens on suit3.
     */
    @Before
    public void setUp() {
        TestSupport.freshProcess();
        InterstitialHelper.loadAd(RuntimeEnvironment.getApplication());
        Bitmap face = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.RED);
        Crop_in_round.image = face;
        Crop_in_round.cropPath = new Path();
        Crop_in_round.cropPath.addCircle(50, 30, 25, Path.Direction.CW);
        Select_Suit.selectedIndex = 2;
    }

    /**
     * setup() takes the activity through create, start and resume; idle() then runs the work it
     * posted to the main loop, so its views hold their final content.
     */
    private Suit_Editor editor() {
        Suit_Editor editor = Robolectric.buildActivity(Suit_Editor.class).setup().get();
        idle();
        return editor;
    }

    /**
     * Robolectric records the resource id a drawable was inflated from, which tells which suit or
     * background is shown without comparing pixels.
     */
    private static int resourceOf(android.widget.ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Suit positions map one up: position 5 shows suit6, and the last of 31, position 30, shows
     * suit31. Background position 4 shows back3. A suit click also switches to suit mode and
     * enables the jacket layer. Background entry 0 sets a colour filter that entry 4 clears.
     */
    @Test
    public void theStripListsSuitsOrBackgroundsAndSetsThePick() {
        Suit_Editor editor = editor();
        assertEquals(R.drawable.suit3, resourceOf(Suit_Editor.jacketSuitView));
        assertEquals(31, editor.thumbnailList.getAdapter().getItemCount());
        assertFalse(editor.suitRadio.isChecked());

        editor.thumbnailList.getChildAt(5).performClick();
        assertTrue(editor.suitRadio.isChecked());
        assertTrue(Suit_Editor.jacketSuitView.isEnabled());
        assertEquals(R.drawable.suit6, resourceOf(Suit_Editor.jacketSuitView));

        editor.backgroundButton.performClick();
        assertEquals(22, editor.thumbnailList.getAdapter().getItemCount());
        editor.thumbnailList.getChildAt(0).performClick();
        assertNotNull(editor.backgroundView.getColorFilter());
        editor.thumbnailList.getChildAt(4).performClick();
        assertNull(editor.backgroundView.getColorFilter());
        assertEquals(R.drawable.back3, resourceOf(editor.backgroundView));

        editor.suitButton.performClick();
        assertEquals(31, editor.thumbnailList.getAdapter().getItemCount());
        editor.thumbnailList.getChildAt(30).performClick();
        assertEquals(R.drawable.suit31, resourceOf(Suit_Editor.jacketSuitView));
    }

    /**
     * A suit-mode drag from (50, 50) to (80, 60) moves the jacket by (30, 10), and a pinch that
     * doubles the spacing from 100 to 200 scales it by 2. In photo mode the drag from (10, 10) to
     * (40, 30) lands in imageMatrix as (30, 20), read right after the move with no release.
     */
    @Test
    public void fingersMoveTheSuitInSuitModeAndTheFaceInPhotoMode() {
        Suit_Editor editor = editor();
        android.view.View suit = Suit_Editor.jacketSuitView;
        // Photo mode: the suit layer is disabled and ignores the finger.
        touch(suit, MotionEvent.ACTION_DOWN, 50, 50);
        touch(suit, MotionEvent.ACTION_MOVE, 80, 60);
        assertEquals(0, suit.getTranslationX(), 0);

        editor.suitRadio.setChecked(true);
        touch(suit, MotionEvent.ACTION_DOWN, 50, 50);
        touch(suit, MotionEvent.ACTION_MOVE, 80, 60);
        touch(suit, MotionEvent.ACTION_UP, 80, 60);
        assertEquals(30, suit.getTranslationX(), 0.01);
        assertEquals(10, suit.getTranslationY(), 0.01);
        pinch(suit, 100, 200);
        assertEquals(2, suit.getScaleX(), 0.01);

        editor.photoRadio.setChecked(true);
        touch(Suit_Editor.selectPicView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(Suit_Editor.selectPicView, MotionEvent.ACTION_MOVE, 40, 30);
        float[] values = new float[9];
        editor.imageMatrix.getValues(values);
        assertEquals(30, values[Matrix.MTRANS_X], 0.01);
        assertEquals(20, values[Matrix.MTRANS_Y], 0.01);
    }

    /** Two fingers on a horizontal line, spread from the given spacing to twice it. */
    static void pinch(android.view.View view, float from, float to) {
        // All events share one timestamp and y = 100, so only the horizontal spacing changes: the
        // first finger stays at x = 100 and the second goes from 100 + from to 100 + 2·from. No
        // final ACTION_UP is sent, so one finger is still down at the end.
        long now = SystemClock.uptimeMillis();
        float y = 100;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, y, 0));
        // Shifting 1 into the pointer-index bits names pointer 1 as the one going down; the
        // POINTER_UP below does the same for it going up.
        view.dispatchTouchEvent(twoFingers(now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100 + from, y));
        view.dispatchTouchEvent(twoFingers(now, MotionEvent.ACTION_MOVE, 100, 100 + 2 * from, y));
        view.dispatchTouchEvent(twoFingers(now, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100 + 2 * from, y));
    }

    static MotionEvent twoFingers(long time, int action, float x0, float x1, float y) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? x0 : x1;
            coords[i].y = y;
        }
        // The trailing arguments give meta and button state 0, x and y precision 1, and device,
        // edge flags, source and flags 0.
        return MotionEvent.obtain(time, time, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * In photo mode flip swaps editBitmap for a new bitmap of the same width; in suit mode it
     * swaps the jacket's bitmap. Erase hands the face object itself to Erase_Photo, checked by
     * identity.
     */
    @Test
    public void flipMirrorsTheFaceOrTheSuitAndEraseOpensOnTheFace() throws Exception {
        Suit_Editor editor = editor();
        Bitmap face = Suit_Editor.editBitmap;
        editor.flipButton.performClick();
        assertNotSame(face, Suit_Editor.editBitmap);
        assertEquals(face.getWidth(), Suit_Editor.editBitmap.getWidth());

        editor.suitRadio.setChecked(true);
        Bitmap suit = ((BitmapDrawable) Suit_Editor.jacketSuitView.getDrawable()).getBitmap();
        editor.flipButton.performClick();
        assertNotSame(suit, ((BitmapDrawable) Suit_Editor.jacketSuitView.getDrawable()).getBitmap());

        editor.eraseButton.performClick();
        startNext(Erase_Photo.class);
        assertSame(Suit_Editor.editBitmap, Erase_Photo.sourceBitmap);
    }

    /**
     * At adCounter 1 the save captures a bitmap the size of canvasLayout but starts nothing until
     * the main loop runs; at 2 Suit_Effect starts on the click itself.
     */
    @Test
    public void saveCapturesTheCanvasAndOpensTheEffectsAfterTheAdOnItsTurn() throws Exception {
        Start_Page.adCounter = 1;
        Suit_Editor editor = editor();
        editor.saveNextButton.performClick();
        assertEquals(editor.canvasLayout.getWidth(), Suit_Editor.savedBitmap.getWidth());
        assertEquals(editor.canvasLayout.getHeight(), Suit_Editor.savedBitmap.getHeight());
        assertNull(nextStarted());
        idle();
        startNext(Suit_Effect.class);

        Start_Page.adCounter = 2;
        editor.saveNextButton.performClick();
        startNext(Suit_Effect.class);
    }

    /**
     * btnooo dismisses the dialog and keeps the editor; a second back opens a new dialog, whose
     * btyesss finishes the editor.
     */
    @Test
    public void backAsksBeforeClosing() {
        Suit_Editor editor = editor();
        editor.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to Close?", ((TextView) dialog.findViewById(R.id.txtmsg)).getText().toString());
        ((Button) dialog.findViewById(R.id.btnooo)).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        ((Button) dialog.findViewById(R.id.btyesss)).performClick();
        assertTrue(editor.isFinishing());
    }

    /**
     * onActivityResult is called directly with request code 1. The colour filter goes at once, but
     * the picture shows only after the load queued on ImageLoader.executor completes.
     */
    @Test
    public void aPickedPictureBecomesTheBackground() throws Exception {
        Suit_Editor editor = editor();
        editor.thumbnailList.getChildAt(0).performClick();
        editor.backgroundButton.performClick();
        editor.thumbnailList.getChildAt(0).performClick();
        editor.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(TestSupport.picture("back.png", 30, 50, 0xFF00AA00)));
        assertNull(editor.backgroundView.getColorFilter());
        finish(ImageLoader.executor);
        Bitmap shown = ((BitmapDrawable) editor.backgroundView.getDrawable()).getBitmap();
        assertEquals(30, shown.getWidth());
        assertEquals(0xFF00AA00, shown.getPixel(5, 5));
    }

    /**
     * editor() runs first so Suit_Editor's statics exist for the erase screen. The 40×40 blue
     * source is set before the activity is built.
     */
    private Erase_Photo eraser() {
        editor();
        Bitmap face = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.BLUE);
        Erase_Photo.sourceBitmap = face;
        Erase_Photo eraser = Robolectric.buildActivity(Erase_Photo.class).setup().get();
        // The finger works on the point itself, not 300 px above it.
        eraser.offsetSeekBar.setProgress(200);
        return eraser;
    }

    private static void stroke(DrawingView view, float x0, float y0, float x1, float y1) {
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        touch(view, MotionEvent.ACTION_MOVE, x1, y1);
        touch(view, MotionEvent.ACTION_UP, x1, y1);
    }

    /**
     * Mode 1 erases and the redraw tool sets mode 4; paths and modes grow together, one entry per
     * down-move-up stroke. currentIndex is the last applied stroke: undo takes it from 1 to 0,
     * redo back to 1, and another redo stays at the end.
     */
    @Test
    public void eraseAndRestoreStrokesStepThroughTheHistory() {
        Erase_Photo eraser = eraser();
        DrawingView view = eraser.drawView;
        assertEquals(0, view.cursorOffsetY);
        assertEquals(1, view.mode);
        stroke(view, 5, 5, 30, 5);
        eraser.redrawTool.performClick();
        assertEquals(4, view.mode);
        stroke(view, 5, 5, 20, 5);
        assertEquals(2, view.paths.size());
        assertEquals(Integer.valueOf(4), view.modes.get(1));

        eraser.undoButton.performClick();
        assertEquals(0, view.currentIndex);
        eraser.redoButton.performClick();
        assertEquals(1, view.currentIndex);
        eraser.redoButton.performClick();
        assertEquals(1, view.currentIndex);
        // A new stroke after an undo drops the undone one.
        eraser.undoButton.performClick();
        eraser.eraseTool.performClick();
        stroke(view, 1, 1, 2, 2);
        // Size stays 2 because the new erase stroke takes index 1 in place of the undone redraw.
        assertEquals(2, view.paths.size());
        assertEquals(Integer.valueOf(1), view.modes.get(1));

        // Radius progress 20 gives brushRadius 30; offset progress 50 gives cursorOffsetY 150,
        // against 0 at 200.
        eraser.radiusSeekBar.setProgress(20);
        assertEquals(30, view.brushRadius);
        eraser.offsetSeekBar.setProgress(50);
        assertEquals(150, view.cursorOffsetY);
    }

    /** Runs the main loop until the background fill has recorded history entry index. */
    private static void awaitFill(DrawingView view, int index) throws InterruptedException {
        // At most 200 rounds of 10 ms. The real sleep lets the fill thread work, and idle() runs
        // what it posts back. A timeout fails nothing here; only the assertions after the call do.
        for (int i = 0; i < 200 && view.currentIndex < index; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /**
     * The fill starts on ACTION_UP alone, as the later release-only taps show. Pixel (10, 10)
     * holds a slightly different blue and is cleared too, so the fill takes near colours, not only
     * exact ones.
     */
    @Test
    public void theWandClearsTheTappedAreaOfSimilarColour() throws Exception {
        Erase_Photo eraser = eraser();
        DrawingView view = eraser.drawView;
        // Robolectric's canvas paints nothing, so the working copy gets the picture by hand: a
        // blue left half and a white right half.
        int[] pixels = new int[40 * 40];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = i % 40 < 20 ? 0xFF0000F0 : Color.WHITE;
        }
        view.workBitmap.setPixels(pixels, 0, 40, 0, 0, 40, 40);
        view.workBitmap.setPixel(10, 10, 0xFF1010FF);
        eraser.wandTool.performClick();
        assertEquals(2, view.mode);
        // A release on the picture's right edge is outside it and starts nothing.
        touch(view, MotionEvent.ACTION_UP, 40, 5);
        touch(view, MotionEvent.ACTION_DOWN, 5, 5);
        touch(view, MotionEvent.ACTION_UP, 5, 5);
        awaitFill(view, 0);
        assertEquals(0, view.currentIndex);
        assertEquals(0, view.workBitmap.getPixel(5, 5));
        assertEquals(0, view.workBitmap.getPixel(10, 10));
        assertEquals(0, view.workBitmap.getPixel(0, 5));
        assertEquals(Color.WHITE, view.workBitmap.getPixel(30, 5));
        // All 800 pixels of the 20×40 blue half are recorded for entry 0; cleared pixels read 0,
        // fully transparent.
        assertEquals(20 * 40, view.fillPoints.get(0).size());
        // The white half reaches the right edge, which is cleared too.
        touch(view, MotionEvent.ACTION_UP, 30, 5);
        awaitFill(view, 1);
        assertEquals(0, view.workBitmap.getPixel(39, 5));
    }

    /**
     * Mode 5 zooms. A finger down counts 1, a move stores (30, 15) as the previous point, and
     * lifting the finger drops the count to 0. The pinch with spacing 50 leaves the second finger
     * at x = 200 in previousPoints[2], with one finger still down.
     */
    @Test
    public void zoomFollowsOneOrTwoFingers() {
        Erase_Photo eraser = eraser();
        DrawingView view = eraser.drawView;
        eraser.zoomTool.performClick();
        assertEquals(5, view.mode);
        // Robolectric's matrix has no setPolyToPoly, so the gesture state is what shows here.
        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        assertEquals(1, view.multiTouchHelper.pointerCount);
        touch(view, MotionEvent.ACTION_MOVE, 30, 15);
        assertEquals(30, view.multiTouchHelper.previousPoints[0], 0);
        assertEquals(15, view.multiTouchHelper.previousPoints[1], 0);
        touch(view, MotionEvent.ACTION_UP, 30, 15);
        assertEquals(0, view.multiTouchHelper.pointerCount);
        pinch(view, 50, 100);
        assertEquals(200, view.multiTouchHelper.previousPoints[2], 0);
        assertEquals(1, view.multiTouchHelper.pointerCount);
    }

    /**
     * Save finishes the erase screen and puts the 40-wide erased face into both editBitmap and
     * selectPicView. Exit leaves editBitmap the same object. Back, on a fresh erase screen,
     * replaces it, so its width changes.
     */
    @Test
    public void saveAndBackHandTheFaceBackAndExitDoesNot() {
        Erase_Photo eraser = eraser();
        eraser.saveButton.performClick();
        assertTrue(eraser.isFinishing());
        assertEquals(40, Suit_Editor.editBitmap.getWidth());
        assertSame(Suit_Editor.editBitmap, ((BitmapDrawable) Suit_Editor.selectPicView.getDrawable()).getBitmap());

        Suit_Editor.editBitmap = null;
        eraser = eraser();
        Bitmap face = Suit_Editor.editBitmap;
        eraser.exitButton.performClick();
        assertTrue(eraser.isFinishing());
        assertSame(face, Suit_Editor.editBitmap);
        eraser = eraser();
        eraser.onBackPressed();
        assertNotEquals(face.getWidth(), Suit_Editor.editBitmap.getWidth());
    }
}
