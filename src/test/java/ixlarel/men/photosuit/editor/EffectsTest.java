/*
 * Exercises the effects screen under Robolectric: its filter, overlay and sticker lists, colour
 * sliders, and text and done buttons. setUp seeds Suit_Editor.savedBitmap, the 60×40 picture the
 * screen edits, and parks a created Suit_Editor in Suit_Editor.activity so the done path can
 * finish it. Background filtering is waited for by polling the progress dialog.
 */
package ixlarel.men.photosuit.editor;

import static ixlarel.men.photosuit.editor.TestSupport.idle;
import static ixlarel.men.photosuit.editor.TestSupport.nextStarted;
import static ixlarel.men.photosuit.editor.TestSupport.startNext;
import static ixlarel.men.photosuit.editor.TestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.EditController;
import unnamed.ImageIds;
import unnamed.InterstitialHelper;

/**
 * Job 9: the effects screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectsTest {
    private Suit_Editor editor;

    @Before
    public void setUp() {
        TestSupport.freshProcess();
        InterstitialHelper.loadAd(RuntimeEnvironment.getApplication());
        Bitmap saved = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        saved.eraseColor(0xFF806040);
        Suit_Editor.savedBitmap = saved;
        Crop_in_round.image = saved;
        Crop_in_round.cropPath = new android.graphics.Path();
        // Only create() is run: the editor need not be shown, only present so it can be finished
        // later.
        editor = Robolectric.buildActivity(Suit_Editor.class).create().get();
        Suit_Editor.activity = editor;
    }

    private Suit_Effect effects() {
        Suit_Effect effect = Robolectric.buildActivity(Suit_Effect.class).setup().get();
        idle();
        return effect;
    }

    /**
     * Filter entry 3 shows the progress dialog while it works. Once the dialog closes, the picture
     * is 60 wide and pixel (5, 5) has changed, while savedBitmap keeps 0xFF806040, so the filter
     * works on a copy. Each wait polls at most 200 times, 10 ms apart.
     */
    @Test
    public void aFilterThumbnailFiltersThePicture() throws Exception {
        Suit_Effect effect = effects();
        effect.img_filter.performClick();
        assertEquals(View.VISIBLE, effect.thumbnailRecycler.getVisibility());
        assertEquals(7, effect.thumbnailRecycler.getAdapter().getItemCount());

        effect.thumbnailRecycler.getChildAt(3).performClick();
        assertTrue(effect.progressDialog.isShowing());
        for (int i = 0; i < 200 && effect.progressDialog.isShowing(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertFalse(effect.progressDialog.isShowing());
        Bitmap shown = ((BitmapDrawable) effect.mainImage.getDrawable()).getBitmap();
        assertEquals(60, shown.getWidth());
        assertNotEquals(0xFF806040, shown.getPixel(5, 5));
        assertEquals(0xFF806040, Suit_Editor.savedBitmap.getPixel(5, 5));

        // The first entry is the picture without a filter.
        effect.thumbnailRecycler.getChildAt(0).performClick();
        for (int i = 0; i < 200 && effect.progressDialog.isShowing(); i++) {
            Thread.sleep(10);
            idle();
        }
        shown = ((BitmapDrawable) effect.mainImage.getDrawable()).getBitmap();
        assertEquals(0xFF806040, shown.getPixel(5, 5));
    }

    /**
     * Overlay positions map one to one, so position 3 shows o_3, and the row holds 16 entries.
     * Entry 0 clears the overlay by showing a BitmapDrawable without a bitmap.
     */
    @Test
    public void overlayEntriesLayAnOverlayOrClearIt() {
        Suit_Effect effect = effects();
        effect.img_overlay.performClick();
        ViewGroup row = (ViewGroup) effect.overlayView.getChildAt(0);
        assertEquals(16, row.getChildCount());
        row.getChildAt(3).performClick();
        assertEquals(R.drawable.o_3, shadowOf(effect.overlay_image.getDrawable()).getCreatedFromResId());
        row.getChildAt(0).performClick();
        assertNull(((BitmapDrawable) effect.overlay_image.getDrawable()).getBitmap());
    }

    /**
     * Taps the list at the item's centre, taking off the list's horizontal scroll so the point
     * lands where the item is drawn; for example, left 300, width 100 and scroll 250 give x = 100.
     */
    private static void tapItem(View list, View item) {
        TestSupport.tap(list, item.getLeft() + item.getWidth() / 2f - list.getScrollX(), item.getTop() + item.getHeight() / 2f);
    }

    /**
     * Sticker position 2 shows s3 as a new EditController, added first in txtLayout and put in
     * edit. A second sticker takes edit from the first, and both sit in viewList. A drag on the
     * first from (5, 5) to (25, 15) moves it by (20, 10), and saveLayout ends edit.
     */
    @Test
    public void aTappedStickerGoesOnThePictureInEditUntilThePictureIsTapped() {
        Suit_Effect effect = effects();
        assertEquals(24, effect.stickerRecycler.getAdapter().getItemCount());
        tapItem(effect.stickerRecycler, effect.stickerRecycler.getChildAt(2));
        EditController first = effect.editController;
        assertSame(first, effect.txtLayout.getChildAt(0));
        assertEquals(R.drawable.s3, shadowOf(first.getDrawable()).getCreatedFromResId());
        assertTrue(first.inEdit);

        tapItem(effect.stickerRecycler, effect.stickerRecycler.getChildAt(5));
        assertEquals(2, effect.viewList.size());
        assertFalse(first.inEdit);
        assertTrue(effect.editController.inEdit);

        touch(first, MotionEvent.ACTION_DOWN, 5, 5);
        touch(first, MotionEvent.ACTION_MOVE, 25, 15);
        assertEquals(20, first.getTranslationX(), 0.01);
        assertEquals(10, first.getTranslationY(), 0.01);

        effect.saveLayout.performClick();
        assertFalse(effect.editController.inEdit);
    }

    /**
     * ColorMatrix is a 4×5 row-major array, so index 0 is the red scale and index 4 the red
     * offset.
     */
    private static float[] matrixOf(android.widget.ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(matrix);
        return matrix.getArray();
    }

    /**
     * Brightness 40 gives red offset 40. Contrast 1 gives scale 2 with offset -127.5, and
     * saturation -100 drops the red row's own weight to 0.3086. At hue 90 the red row's first
     * three weights still sum to 1, but its diagonal leaves 1. The opacity sliders set image
     * alpha: image_seekbar on the picture and size_seekbar on the overlay.
     */
    @Test
    public void theSlidersAdjustThePictureAndTheOverlay() {
        Suit_Effect effect = effects();
        effect.img_brightness.performClick();
        assertEquals(View.VISIBLE, effect.lout_brightness.getVisibility());
        assertEquals(View.GONE, effect.stickerRecycler.getVisibility());
        effect.sb_brightness.setProgress(40);
        assertEquals(40, matrixOf(effect.mainImage)[4], 0.01);
        effect.sb_contrast.setProgress(1);
        assertEquals(2, matrixOf(effect.mainImage)[0], 0.01);
        assertEquals(-127.5, matrixOf(effect.mainImage)[4], 0.01);
        effect.sb_saturation.setProgress(-100);
        assertEquals(0.3086, matrixOf(effect.mainImage)[0], 0.001);
        effect.sb_hue.setProgress(90);
        float[] hue = matrixOf(effect.mainImage);
        assertEquals(1, hue[0] + hue[1] + hue[2], 0.001);
        assertNotEquals(1, hue[0], 0.01);

        effect.img_opacity.performClick();
        assertEquals(View.VISIBLE, effect.seekbarLayout.getVisibility());
        effect.image_seekbar.setProgress(200);
        assertEquals(200, effect.mainImage.getImageAlpha());
        effect.size_seekbar.setProgress(60);
        assertEquals(60, effect.overlay_image.getImageAlpha());
    }

    @Test
    public void textOpensTheTextScreenAndBackLeaves() throws Exception {
        Suit_Effect effect = effects();
        effect.img_text.performClick();
        startNext(My_TextActivity.class);
        effect.back_btn.performClick();
        assertTrue(effect.isFinishing());
    }

    /**
     * With a plain file where the folder should be, the save fails: a toast appears, no new screen
     * starts, and the effects screen stays. Once saving works, a Men_Photo_Suit….jpg file lands in
     * that folder, edit ends on the sticker, and both this screen and the parked editor finish.
     * adCounter 3 starts Done_Photo on the click; adCounter 1 waits for the main loop.
     */
    @Test
    public void doneSavesThePictureAndOpensTheResultAfterTheAdOnItsTurn() throws Exception {
        Start_Page.adCounter = 3;
        // With a file where the folder goes, the picture can't be written: the screen stays.
        File folder = new File(Environment.getExternalStorageDirectory(), "Photo Suit Editor");
        folder.createNewFile();
        Suit_Effect effect = effects();
        effect.done_button.performClick();
        assertNull(nextStarted());
        assertFalse(effect.isFinishing());
        assertEquals("please try one more time", ShadowToast.getTextOfLatestToast());
        folder.delete();

        effect = effects();
        tapItem(effect.stickerRecycler, effect.stickerRecycler.getChildAt(0));
        effect.done_button.performClick();
        assertFalse(effect.editController.inEdit);
        File saved = new File(ImageIds.imagePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Photo Suit Editor"), saved.getParentFile());
        assertTrue(saved.getName().startsWith("Men_Photo_Suit") && saved.getName().endsWith(".jpg"));
        assertTrue(saved.length() > 0);
        startNext(Done_Photo.class);
        assertTrue(effect.isFinishing());
        assertTrue(editor.isFinishing());

        Start_Page.adCounter = 1;
        // A new editor is parked because the previous one has finished.
        editor = Robolectric.buildActivity(Suit_Editor.class).create().get();
        Suit_Editor.activity = editor;
        effect = effects();
        effect.done_button.performClick();
        assertNull(nextStarted());
        idle();
        startNext(Done_Photo.class);
        assertTrue(effect.isFinishing());
        assertTrue(editor.isFinishing());
    }
}
