/*
 * Drives the launch, the start page and the exit screen under Robolectric, checking which activity
 * each action starts next. Every test begins from TestSupport.freshProcess, so the statics the
 * screens share (ad counters, the splash and start switches, the ads manager singleton) hold their
 * fresh-process values, and a test changes a switch before building a screen when it wants the ad
 * path. Started intents are read with nextStarted, which passes over permission requests, and
 * startNext checks the class and brings that screen up. Because ads finish on the main loop, the
 * order of clicks and idle calls decides what a test sees.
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
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import mehdi.sakout.fancybuttons.FancyButton;
import unnamed.AdView;
import unnamed.AdsSettingManager;
import unnamed.InterstitialHelper;

/**
 * Jobs 1-3: the launch, the start page and the exit screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        // The screens keep their counters and switches in statics that outlive one test, so
        // without this reset one test's ad count would change the path the next one takes.
        TestSupport.freshProcess();
    }

    private void goOffline() {
        // Clearing the active network info makes every connectivity check in the app report no
        // network; it has to run before the action it should affect.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void launchSetsUpTheAdsOnceAndReachesTheStartPage() throws Exception {
        // Launcher.launch runs the splash through to the start page, and by then the ads manager
        // must already be initialized.
        assertTrue(Launcher.launch() instanceof Start_Page);
        AdsSettingManager manager = AdsSettingManager.getInstance();
        assertTrue(manager.initialized);
        // The id fetch fails here, so the SDK is set up with the app id the app already held.
        assertEquals(YourApplication.adMobAppId, manager.service.appId);

        // A second splash in the same process still reaches the start page but must not set the
        // ads service up again, which the count of 1 below checks.
        Splash again = Robolectric.buildActivity(Splash.class).setup().get();
        assertNotNull(again.findViewById(android.R.id.content));
        assertTrue(Launcher.follow(again) instanceof Start_Page);
        assertEquals(1, manager.service.initializeCount);
    }

    @Test
    public void offlineTheSplashStaysForASecond() throws Exception {
        // Offline the ads manager is never initialized, and the splash falls back to a plain timed
        // wait.
        goOffline();
        Robolectric.buildActivity(Splash.class).setup();
        // After 900 ms nothing has started and after 1100 ms the start page has, so the wait lies
        // between those two marks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        startNext(Start_Page.class);
        assertFalse(AdsSettingManager.getInstance().initialized);
    }

    @Test
    public void withSplashOnTheStartPageOpensAfterTheSplashAd() throws Exception {
        // With splashOn at 1 the splash waits for its interstitial before moving on;
        // Launcher.nextStarted is given a limit of 5000 for that wait.
        YourApplication.splashOn = 1;
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = Launcher.nextStarted(splash, 5000);
        assertEquals(Start_Page.class.getName(), next.getComponent().getClassName());
        // The ad was loaded, then shown and spent.
        assertFalse(splash.interstitialAd.isLoaded());
        assertTrue(splash.isFinishing());
    }

    private Start_Page startPage() {
        return Robolectric.buildActivity(Start_Page.class).setup().get();
    }

    @Test
    public void addAsksForStorageAndOpensSuitSelectionWhenGranted() throws Exception {
        Start_Page page = startPage();
        // The start page places a banner as the first child of its frame layout.
        assertTrue(((android.widget.RelativeLayout) page.findViewById(R.id.frame)).getChildAt(0) instanceof AdView);
        // Add requests storage with request code 1, and reading the last request gives the code
        // and permission names to answer with.
        page.addButton.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Both results granted opens the suit selection.
        page.onRequestPermissionsResult(1, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        startNext(Select_Suit.class);

        // Gallery uses the same request code 1 as Add, yet opens a different screen, so the page
        // must tell the two apart by the button pressed last.
        page.galleryButton.performClick();
        // The 0 in the second slot equals PERMISSION_GRANTED, so only the first result differs
        // between this answer and the next one.
        page.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, 0});
        assertEquals("Permission Allow Require", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        page.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, 0});
        startNext(FolderActivity.class);
        // A cancelled request gives no results and counts as a refusal.
        page.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertNull(nextStarted());
    }

    @Test
    public void withStartOnSuitSelectionOpensAfterTheInterstitialOnlyOnce() throws Exception {
        // With startOn at 1, opening the suit selection first shows an interstitial.
        YourApplication.startOn = 1;
        Start_Page page = startPage();
        page.openSuitSelection();
        // Nothing starts until the main loop runs, because the next screen opens only once the ad
        // is done.
        assertNull(nextStarted());
        idle();
        startNext(Select_Suit.class);
        // After the ad, suitAdShown is 1, the app's ad counter is 1 and a new interstitial is
        // loaded again, so the second call below opens the screen at once.
        assertEquals(1, Start_Page.suitAdShown);
        assertEquals(1, YourApplication.adCounter);
        assertTrue(InterstitialHelper.interstitialAd.isLoaded());
        page.openSuitSelection();
        startNext(Select_Suit.class);
    }

    @Test
    public void privacyAndRateNeedTheNetwork() throws Exception {
        Start_Page page = startPage();
        // Privacy opens a view intent while online.
        page.privacyView.performClick();
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());

        page.rateView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Rate This App?", shadowOf(dialog).getTitle().toString());
        // The positive button opens the store page for this package; the negative button only
        // dismisses the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(nextStarted().getData().toString().startsWith("market://details?id=ixlarel.men.photosuit.editor"));
        page.rateView.performClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(nextStarted());

        // Offline, privacy gives a toast, and rate shows no new dialog, which is why the latest
        // dialog is still the one dismissed before.
        goOffline();
        page.privacyView.performClick();
        assertEquals("No Internet Connection Available", ShadowToast.getTextOfLatestToast());
        page.rateView.performClick();
        assertEquals(dialog, ShadowAlertDialog.getLatestDialog());
        assertNull(nextStarted());
    }

    @Test
    public void everyResumeEmptiesTheTemporaryFolder() throws Exception {
        // Building the page runs onResume, and that alone must empty this folder.
        File dir = new File(Environment.getExternalStorageDirectory() + "/Gfeditor");
        dir.mkdirs();
        new File(dir, "left.png").createNewFile();
        Robolectric.buildActivity(Start_Page.class).setup();
        assertEquals(0, dir.list().length);
    }

    @Test
    public void registrationRunsWhileTheCountIsBelowTwo() throws Exception {
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Storing 1 under this key means registration still has to run when the page is built.
        prefs.edit().putInt("Men_Photo_Suit", 1).commit();
        startPage();
        // Registration finishes off the main thread, so the test polls up to 200 times, 10 ms
        // apart, until the stored value leaves 1.
        for (int i = 0; i < 200 && prefs.getInt("Men_Photo_Suit", 0) == 1; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(2, prefs.getInt("Men_Photo_Suit", 0));
        // At 2 the count stays put, even after 200 ms and a run of the main loop.
        startPage();
        Thread.sleep(200);
        idle();
        assertEquals(2, prefs.getInt("Men_Photo_Suit", 0));
    }

    @Test
    public void backOpensTheExitScreenAfterTheExitAdTheFirstTime() throws Exception {
        Start_Page page = startPage();
        // The first back press shows the exit ad, so the exit screen starts only after the loop
        // idles; exitAdShown then stops a second ad.
        page.onBackPressed();
        assertNull(nextStarted());
        idle();
        startNext(Exit_App.class);
        assertEquals(1, Start_Page.exitAdShown);
        page.onBackPressed();
        Exit_App exit = startNext(Exit_App.class);

        ((FancyButton) exit.findViewById(R.id.btn_exit_no)).performClick();
        assertTrue(exit.isFinishing());
        assertFalse(page.isFinishing());
        exit = Robolectric.buildActivity(Exit_App.class).setup().get();
        ((FancyButton) exit.findViewById(R.id.btn_exit_yes)).performClick();
        assertTrue(exit.isFinishing());
        assertTrue(page.isFinishing());
    }
}
