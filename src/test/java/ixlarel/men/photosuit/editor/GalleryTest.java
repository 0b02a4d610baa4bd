/*
 * Tests the result screen, Done_Photo, and the gallery of saved pictures, FolderActivity, against
 * real files in the app folder under Robolectric's external storage. setUp recreates that folder
 * after resetting process state. saved() fills it with small pictures whose modification times set
 * the gallery's order. result() hands a path to the result screen through ImageIds.imagePath, or
 * null for none.
 */
package ixlarel.men.photosuit.editor;

import static ixlarel.men.photosuit.editor.TestSupport.idle;
import static ixlarel.men.photosuit.editor.TestSupport.nextStarted;
import static ixlarel.men.photosuit.editor.TestSupport.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import mehdi.sakout.fancybuttons.FancyButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdView;
import unnamed.ImageIds;
import unnamed.InterstitialHelper;

/**
 * Jobs 11-12: the result screen and the saved pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private File folder;

    @Before
    public void setUp() {
        TestSupport.freshProcess();
        InterstitialHelper.loadAd(RuntimeEnvironment.getApplication());
        folder = new File(Environment.getExternalStorageDirectory(), "Photo Suit Editor");
        folder.mkdirs();
    }

    private File saved(String name, long modified) throws Exception {
        File file = new File(folder, name);
        // TestSupport.picture writes the picture elsewhere; renaming moves it into the folder, and
        // the timestamp is set after the move, where the gallery reads it.
        new File(TestSupport.picture(name, 40, 30, 0xFF2040C0).getPath()).renameTo(file);
        file.setLastModified(modified);
        return file;
    }

    /**
     * Sharing starts a chooser wrapping an ACTION_SEND whose EXTRA_STREAM is the file's own Uri.
     */
    private static void assertShares(File file) {
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    private Done_Photo result(File file) {
        ImageIds.imagePath = file == null ? null : file.getAbsolutePath();
        Done_Photo screen = Robolectric.buildActivity(Done_Photo.class).setup().get();
        idle();
        return screen;
    }

    /**
     * Tapping the preview starts nothing until the main loop runs; then it opens FolderActivity
     * with Start_Page.galleryMode set to 1 and finishes. The frame's first child is an AdView.
     * Without a path the screen only shows a toast.
     */
    @Test
    public void theResultShowsThePictureAndItsTapOpensTheGalleryAfterTheAd() throws Exception {
        Done_Photo screen = result(saved("a.jpg", 1000));
        assertNotNull(screen.previewImage.getDrawable());
        assertTrue(((android.view.ViewGroup) screen.findViewById(R.id.frame)).getChildAt(0) instanceof AdView);
        screen.previewImage.performClick();
        assertNull(nextStarted());
        idle();
        startNext(FolderActivity.class);
        assertEquals(1, Start_Page.galleryMode);
        assertTrue(screen.isFinishing());

        result(null);
        assertEquals("Please Select Image", ShadowToast.getTextOfLatestToast());
    }

    /**
     * With the interstitial marked not loaded, home at once finishes both this screen and the
     * Select_Suit grid. The back button and the system back each just finish the screen, and
     * nothing is started along the way.
     */
    @Test
    public void homeClosesTheSuitGridTooAndBackLeaves() {
        Activity grid = Robolectric.buildActivity(Select_Suit.class).setup().get();
        InterstitialHelper.interstitialAd.loaded = false;
        Done_Photo screen = result(null);
        screen.homeButton.performClick();
        assertTrue(screen.isFinishing());
        assertTrue(grid.isFinishing());

        screen = result(null);
        screen.backButton.performClick();
        assertTrue(screen.isFinishing());
        screen = result(null);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertNull(nextStarted());
    }

    /**
     * Delete removes the file at once but finishes the screen only after the main loop runs, and
     * it clears ImageIds.imagePath.
     */
    @Test
    public void shareSendsThePictureAndDeleteRemovesItAndLeaves() throws Exception {
        File file = saved("b.jpg", 1000);
        Done_Photo screen = result(file);
        screen.shareButton.performClick();
        assertShares(file);
        screen.deleteButton.performClick();
        assertFalse(file.exists());
        idle();
        assertTrue(screen.isFinishing());
        assertNull(ImageIds.imagePath);
    }

    private FolderActivity gallery() {
        FolderActivity screen = Robolectric.buildActivity(FolderActivity.class).setup().get();
        idle();
        return screen;
    }

    /**
     * Unmounted storage gives a toast, an empty grid and an immediate finish on back. With storage
     * and no files, the static emptyView shows. Two files are listed newest first, 5000 before
     * 1000 by modification time.
     */
    @Test
    public void theGalleryListsSavedPicturesNewestFirst() throws Exception {
        // Without storage the grid is empty and Back leaves.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        FolderActivity screen = gallery();
        assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, screen.gridView.getAdapter().getCount());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        screen = gallery();
        assertEquals(View.VISIBLE, FolderActivity.emptyView.getVisibility());
        File older = saved("older.jpg", 1000);
        File newer = saved("newer.jpg", 5000);
        screen = gallery();
        assertEquals(View.GONE, FolderActivity.emptyView.getVisibility());
        assertEquals(2, screen.gridView.getAdapter().getCount());
        assertEquals(newer.getAbsolutePath(), screen.filePaths[0]);
        assertEquals(older.getAbsolutePath(), screen.filePaths[1]);
    }

    /**
     * The grid is newest first, so position 1 is the older file. The dialog's delete removes that
     * file, closes the dialog and shrinks the grid to 1; deleting the last file shows emptyView.
     * Home closes the dialog and finishes the gallery.
     */
    @Test
    public void thePicturesDialogSharesDeletesAndGoesHome() throws Exception {
        File older = saved("older.jpg", 1000);
        File newer = saved("newer.jpg", 5000);
        FolderActivity screen = gallery();
        screen.gridView.performItemClick(screen.gridView.getChildAt(1), 1, 1);
        assertTrue(screen.zoomDialog.isShowing());
        assertNotNull(((ImageView) screen.zoomDialog.findViewById(R.id.imageView1)).getDrawable());
        ((FancyButton) screen.zoomDialog.findViewById(R.id.share)).performClick();
        assertShares(older);

        ((FancyButton) screen.zoomDialog.findViewById(R.id.delete)).performClick();
        assertFalse(older.exists());
        assertFalse(screen.zoomDialog.isShowing());
        assertEquals(1, screen.gridView.getAdapter().getCount());

        screen.gridView.performItemClick(screen.gridView.getChildAt(0), 0, 0);
        ((FancyButton) screen.zoomDialog.findViewById(R.id.delete)).performClick();
        assertFalse(newer.exists());
        assertEquals(View.VISIBLE, FolderActivity.emptyView.getVisibility());

        saved("last.jpg", 1000);
        screen = gallery();
        screen.gridView.performItemClick(screen.gridView.getChildAt(0), 0, 0);
        ((FancyButton) screen.zoomDialog.findViewById(R.id.home)).performClick();
        assertFalse(screen.zoomDialog.isShowing());
        assertTrue(screen.isFinishing());
    }

    /**
     * With default flags, back waits for the main loop, then finishes and raises
     * YourApplication.adCounter to 1. With galleryMode 1 it finishes at once and the counter stays
     * at 1.
     */
    @Test
    public void backLeavesAfterTheAdOnlyWhenBothFlagsAreZero() throws Exception {
        saved("one.jpg", 1000);
        FolderActivity screen = gallery();
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        idle();
        assertTrue(screen.isFinishing());
        assertEquals(1, YourApplication.adCounter);

        Start_Page.galleryMode = 1;
        screen = gallery();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(1, YourApplication.adCounter);
    }
}
