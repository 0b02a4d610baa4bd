/*
 * Runs when the interstitial shown from FolderActivity closes. It counts the ad in
 * YourApplication.adCounter, requests the next interstitial, then finishes the folder screen.
 */
package unnamed;

import ixlarel.men.photosuit.editor.FolderActivity;
import ixlarel.men.photosuit.editor.YourApplication;

/**
 * Once the ad closes, continues as FolderActivity's no-ad branch does: the screen finishes.
 */
public class AdCloseListener extends AdEventListener {
    public final FolderActivity screen;

    public AdCloseListener(FolderActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onAdClosed() {
        YourApplication.adCounter++;
        InterstitialHelper.loadAd(screen);
        screen.finish();
    }
}
