/*
 * Walks the suit flow from start to finish. The suit grid starts a gallery pick, and the picked
 * Uri goes to Crop_from_gallery. That screen's buttons set the frame and rotate the picture, and
 * its Done crops on the view's executor and then opens Crop_in_round. There a finger traces an
 * outline that is cut out and saved before the editor opens. The screens hand their data on
 * through statics (selectedIndex, sourceBitmap, Crop_from_gallery.activity, Crop_in_round.image,
 * cropPath), so tests set those directly to begin mid-flow. Background crops are made to finish
 * with TestSupport.finish, which waits on the crop view's executor and then runs the main loop.
 */
package ixlarel.men.photosuit.editor;

import static ixlarel.men.photosuit.editor.TestSupport.finish;
import static ixlarel.men.photosuit.editor.TestSupport.idle;
import static ixlarel.men.photosuit.editor.TestSupport.nextStarted;
import static ixlarel.men.photosuit.editor.TestSupport.startNext;
import static ixlarel.men.photosuit.editor.TestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;

import com.isseiaoki.simplecropview.CropImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AdView;
import unnamed.InterstitialHelper;

/**
 * Jobs 4-6: choosing a suit, cropping the picture and tracing the face.
 */
@RunWith(RobolectricTestRunner.class)
public class SuitFlowTest {
    @Before
    public void setUp() {
        TestSupport.freshProcess();
        // freshProcess leaves the interstitial null, and these screens are entered mid-flow, so
        // one is loaded before each test.
        InterstitialHelper.loadAd(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aTappedSuitIsRecordedAndThePickedPictureGoesToCropping() throws Exception {
        Select_Suit screen = Robolectric.buildActivity(Select_Suit.class).setup().get();
        // The grid fills in through the main loop, so the loop has to idle before the adapter
        // count and the banner are checked.
        idle();
        assertEquals(31, screen.suitGrid.getAdapter().getCount());
        assertTrue(screen.adContainer.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, screen.adContainer.getVisibility());

        // Tapping position 4 records index 4 in a static and starts a gallery pick for a result
        // with request code 1.
        screen.suitGrid.performItemClick(screen.suitGrid.getChildAt(4), 4, 4);
        assertEquals(4, Select_Suit.selectedIndex);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        assertEquals(1, pick.requestCode);
        // Robolectric keeps started-for-result and plain started intents in separate queues, so
        // the same pick intent turns up in both.
        assertEquals(pick.intent, nextStarted());

        // A cancelled result starts nothing, while an OK result passes the picked Uri on under the
        // extra "uri".
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(nextStarted());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = nextStarted();
        assertEquals(Crop_from_gallery.class.getName(), crop.getComponent().getClassName());
        assertEquals(picked, crop.getParcelableExtra("uri"));
    }

    private Crop_from_gallery cropScreen(Uri uri) throws Exception {
        // Builds the crop screen with the Uri it reads from "uri", then waits on the view's
        // executor, because the picture is loaded in the background.
        Crop_from_gallery screen = Robolectric.buildActivity(Crop_from_gallery.class,
                new Intent().putExtra("uri", uri)).setup().get();
        finish(screen.cropView.mExecutor);
        return screen;
    }

    private void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    @Test
    public void theButtonsSetTheFrameAndRotateThePicture() throws Exception {
        // A 160x80 picture starts with a frame over its whole width.
        Crop_from_gallery screen = cropScreen(TestSupport.picture("wide.png", 160, 80, 0xFF336699));
        CropImageView view = screen.cropView;
        assertEquals(160, view.bitmap.getWidth());
        assertEquals(160, (int) view.frame.width());

        // A 1:1 frame is limited by the height, which gives 80x80.
        click(screen, R.id.button1_1);
        assertEquals(80, (int) view.frame.width());
        assertEquals(80, (int) view.frame.height());
        click(screen, R.id.button16_9);
        assertEquals(16f / 9, view.frame.width() / view.frame.height(), 0.02f);
        click(screen, R.id.button3_4);
        assertEquals(3f / 4, view.frame.width() / view.frame.height(), 0.02f);
        click(screen, R.id.buttonCustom);
        // The custom button sets a 7:5 frame, and every ratio is checked within 0.02 because the
        // frame size is a float.
        assertEquals(7f / 5, view.frame.width() / view.frame.height(), 0.02f);
        click(screen, R.id.buttonCircle);
        assertEquals(CropImageView.CropMode.CIRCLE, view.cropMode);
        click(screen, R.id.buttonFitImage);
        // Fit image brings the frame back to the full 160 width.
        assertEquals(160, (int) view.frame.width());

        // Each quarter turn swaps the bitmap's sides, 160x80 to 80x160 and back.
        click(screen, R.id.buttonRotateRight);
        assertEquals(80, view.bitmap.getWidth());
        assertEquals(160, view.bitmap.getHeight());
        click(screen, R.id.buttonRotateLeft);
        assertEquals(160, view.bitmap.getWidth());
    }

    @Test
    public void aFingerMovesTheFrameInsideThePicture() throws Exception {
        Crop_from_gallery screen = cropScreen(TestSupport.picture("drag.png", 160, 80, 0xFF336699));
        CropImageView view = screen.cropView;
        click(screen, R.id.button1_1);
        float left = view.frame.left;
        // The frame is kept in picture pixels and touches in view pixels, and the picture is
        // scaled by the smaller side ratio. For a 480x320 view, scale = min(3, 4) = 3, so moving a
        // finger 30 view pixels shifts the frame 10 picture pixels.
        float scale = Math.min((float) view.getWidth() / 160, (float) view.getHeight() / 80);
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, x + 10 * scale, y);
        touch(view, MotionEvent.ACTION_UP, x + 10 * scale, y);
        assertEquals(left + 10, view.frame.left, 1f);
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        // A drag of 500 picture pixels is stopped at the picture's right edge, 160.
        touch(view, MotionEvent.ACTION_MOVE, x + 500 * scale, y);
        assertEquals(160, view.frame.right, 0.5f);
    }

    @Test
    public void doneCropsInTheBackgroundAndOpensTheTracing() throws Exception {
        Crop_from_gallery screen = cropScreen(TestSupport.picture("done.png", 160, 80, 0xFF336699));
        click(screen, R.id.button1_1);
        // Done shows the waiting dialog and crops on the executor, and the dialog goes away only
        // after that work and the main loop have run.
        click(screen, R.id.buttonDone);
        assertTrue(screen.waitingDialog.isShowing());
        finish(screen.cropView.mExecutor);
        assertFalse(screen.waitingDialog.isShowing());
        // The 1:1 crop of the 160x80 picture is 80 wide and keeps the source colour.
        assertEquals(80, Crop_from_gallery.sourceBitmap.getWidth());
        assertEquals(0xFF336699, Crop_from_gallery.sourceBitmap.getPixel(40, 40));
        startNext(Crop_in_round.class);

        // Circle crops a round picture; the circle-shown, square-cropped button the whole square.
        click(screen, R.id.buttonCircle);
        click(screen, R.id.buttonDone);
        finish(screen.cropView.mExecutor);
        Bitmap round = Crop_from_gallery.sourceBitmap;
        assertEquals(80, round.getWidth());
        // The circle crop leaves its corners fully transparent and its centre in the source
        // colour.
        assertEquals(0, round.getPixel(0, 0));
        assertEquals(0, round.getPixel(79, 79));
        assertEquals(0xFF336699, round.getPixel(40, 40));
        click(screen, R.id.buttonShowCircleButCropAsSquare);
        click(screen, R.id.buttonDone);
        finish(screen.cropView.mExecutor);
        assertEquals(80, Crop_from_gallery.sourceBitmap.getWidth());
        // That button crops the whole square, so even the corners keep the colour.
        assertEquals(0xFF336699, Crop_from_gallery.sourceBitmap.getPixel(0, 0));
        assertEquals(0xFF336699, Crop_from_gallery.sourceBitmap.getPixel(79, 79));
    }

    @Test
    public void aPictureThatCantBeReadLeavesTheViewEmpty() throws Exception {
        // A file Uri that can't be read leaves the view with no bitmap, and the screen stays open.
        Crop_from_gallery screen = cropScreen(Uri.parse("file:///nowhere/missing.png"));
        assertNull(screen.cropView.bitmap);
        assertFalse(screen.isFinishing());
        // Done with no picture fails in the background and lets go of the screen again.
        click(screen, R.id.buttonDone);
        assertTrue(screen.waitingDialog.isShowing());
        finish(screen.cropView.mExecutor);
        assertFalse(screen.waitingDialog.isShowing());
        assertNull(nextStarted());
    }

    private Crop_in_round tracing() {
        // The crop screen is only created, not shown, which is enough for Crop_in_round to hold it
        // and later close it.
        Crop_from_gallery.activity = Robolectric.buildActivity(Crop_from_gallery.class,
                new Intent().putExtra("uri", Uri.EMPTY)).create().get();
        // A 160x80 red crop stands in for the result of the crop screen.
        Bitmap crop = Bitmap.createBitmap(160, 80, Bitmap.Config.ARGB_8888);
        crop.eraseColor(Color.RED);
        Crop_from_gallery.sourceBitmap = crop;
        return Robolectric.buildActivity(Crop_in_round.class).setup().get();
    }

    @Test
    public void theFingerTracesTheOutlineOverTheScaledCrop() {
        Crop_in_round screen = tracing();
        int width = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
        // The crop is scaled to the display width with its 2:1 ratio kept, so a 480-pixel-wide
        // display gives a 480x240 image.
        assertEquals(width, Crop_in_round.image.getWidth());
        assertEquals(width / 2, Crop_in_round.image.getHeight());

        // Down inside the picture starts drawing, moves add to the path and up stops drawing.
        touch(screen.cropView, MotionEvent.ACTION_DOWN, 20, 20);
        assertTrue(screen.cropView.drawing);
        touch(screen.cropView, MotionEvent.ACTION_MOVE, 100, 20);
        touch(screen.cropView, MotionEvent.ACTION_MOVE, 100, 100);
        touch(screen.cropView, MotionEvent.ACTION_UP, 100, 100);
        assertFalse(screen.cropView.drawing);
        assertFalse(Crop_in_round.cropPath.isEmpty());
        // A touch outside the picture adds nothing and hides the magnifier.
        touch(screen.cropView, MotionEvent.ACTION_DOWN, 20, width);
        assertFalse(screen.cropView.drawing);

        screen.resetButton.performClick();
        // Robolectric's path keeps isEmpty() false after reset(), so the bounds tell.
        RectF bounds = new RectF();
        Crop_in_round.cropPath.computeBounds(bounds, true);
        assertTrue(bounds.isEmpty());
    }

    /** Traces from (20,20) to (x,20) and on to (x,100), presses Done and reads the cut-out. */
    private Bitmap cutOut(Crop_in_round screen, float x) {
        // The folder is emptied first so that the only file in it afterwards is this cut-out,
        // which the read at the end relies on.
        File folder = new File(Environment.getExternalStorageDirectory(), ".suitcrafter");
        folder.mkdirs();
        for (File old : folder.listFiles()) {
            old.delete();
        }
        touch(screen.cropView, MotionEvent.ACTION_DOWN, 20, 20);
        touch(screen.cropView, MotionEvent.ACTION_MOVE, x, 20);
        touch(screen.cropView, MotionEvent.ACTION_MOVE, x, 100);
        touch(screen.cropView, MotionEvent.ACTION_UP, x, 100);
        screen.doneButton.performClick();
        // The cut-out is read back from disk, as the screen saved it.
        return BitmapFactory.decodeFile(folder.listFiles()[0].getPath());
    }

    @Test
    public void doneOpensTheEditorAfterTheAdOnTheCountersTurn() throws Exception {
        Crop_in_round screen = tracing();
        // Building the tracing screen moved the start page's counter from its fresh value 2 to 3,
        // and at 3 an ad comes before the editor.
        assertEquals(3, Start_Page.adCounter);
        // The cut-out is trimmed to the traced outline, not the whole picture.
        assertTrue(cutOut(screen, 100).getWidth() < Crop_in_round.image.getWidth() / 2);
        // The editor waits for the ad and opens only after the main loop runs; afterwards both
        // this screen and the held crop screen are closing.
        assertNull(nextStarted());
        idle();
        startNext(Suit_Editor.class);
        assertTrue(screen.isFinishing());
        assertTrue(Crop_from_gallery.activity.isFinishing());
        assertEquals(1, YourApplication.adCounter);

        // The counter turns to 1 on the next screen: no ad, the editor opens at once.
        screen = tracing();
        assertEquals(1, Start_Page.adCounter);
        // Near the picture's right edge the cut-out stops at the edge.
        int width = Crop_in_round.image.getWidth();
        // Tracing to 5 pixels from the right edge still gives a cut-out narrower than the picture.
        assertTrue(cutOut(screen, width - 5).getWidth() < width);
        startNext(Suit_Editor.class);
        assertTrue(screen.isFinishing());
    }
}
