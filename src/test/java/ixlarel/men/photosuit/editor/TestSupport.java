/*
 * Holds the shared steps of the screen tests. freshProcess resets the app's statics, idle and
 * finish run the main loop and background work, and nextStarted and startNext read started
 * intents. touch and tap send touches, and picture writes a one-colour PNG to pick.
 */
package ixlarel.men.photosuit.editor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.ExecutorService;

import javax.imageio.ImageIO;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import unnamed.AdsSettingManager;
import unnamed.ImageIds;
import unnamed.InterstitialHelper;

/**
 * Shared steps of the screen tests: the app's process-wide state as a fresh process has it, the
 * main loop, touches, and pictures to pick.
 */
public final class TestSupport {
    /**
     * Only static helpers live here, so no instance is ever made.
     */
    private TestSupport() {
    }

    /** Static state as a newly started process holds it, with storage mounted. */
    public static void freshProcess() {
        YourApplication.adCounter = 0;
        YourApplication.splashOn = 0;
        YourApplication.startOn = 0;
        // The start page's counter starts at 2, not 0; the flow test relies on that when it sees 3
        // after one screen.
        Start_Page.adCounter = 2;
        Start_Page.suitAdShown = 0;
        Start_Page.exitAdShown = 0;
        Start_Page.pickMode = 0;
        Start_Page.galleryMode = 0;
        // The interstitial and the ads manager singleton are set to null, so each test's first use
        // begins with nothing left over from another test.
        InterstitialHelper.interstitialAd = null;
        AdsSettingManager.instance = null;
        ImageIds.imagePath = null;
        Select_Suit.selectedIndex = 0;
        // Storage is marked mounted so that screens writing to external storage folders can do so.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    public static void idle() {
        // Runs the main looper's tasks that are due now; delayed tasks need idleFor, which the
        // splash test uses.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for what was queued on the executor so far, then runs the main loop. */
    public static void finish(ExecutorService executor) throws Exception {
        // The empty task is awaited with get, so this waits for earlier work only when the
        // executor runs its tasks one at a time, in order.
        executor.submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get();
        // Results of the background work are posted back to the main thread, so the loop must run
        // before they show.
        idle();
    }

    /** The next activity started, passing over the system's permission requests. */
    public static Intent nextStarted() {
        Intent next;
        do {
            // Robolectric records requestPermissions as a started activity with
            // ACTION_REQUEST_PERMISSIONS, so those are skipped; the method returns null when no
            // intent is queued.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction()));
        return next;
    }

    /** Asserts that the next activity started is of the given class and starts it. */
    public static <T extends Activity> T startNext(Class<T> type) throws Exception {
        Intent next = nextStarted();
        // A missing intent fails here with a NullPointerException rather than an assertion
        // message.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return type.cast(Launcher.start(next));
    }

    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both set to now, with no meta keys.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event is given back to the pool once the view has handled it.
        event.recycle();
    }

    /** A tap at (x, y) in the view's coordinates. */
    public static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    /** A PNG on disk of one colour, width x height, as a picked picture's Uri. */
    public static Uri picture(String name, int width, int height, int argb) throws Exception {
        // ARGB keeps the alpha channel, so a colour such as 0xFF336699 is read back exactly.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, argb);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(image, "png", file);
        return Uri.fromFile(file);
    }
}
