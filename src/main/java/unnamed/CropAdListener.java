/*
 * Runs when the interstitial shown from Crop_in_round closes. It counts the ad and requests the
 * next one, starts the screen's prepared nextIntent, then finishes Crop_from_gallery through its
 * static activity and finishes Crop_in_round.
 */
package unnamed;

import ixlarel.men.photosuit.editor.Crop_from_gallery;
import ixlarel.men.photosuit.editor.Crop_in_round;
import ixlarel.men.photosuit.editor.YourApplication;

/**
 * Once the ad closes, continues as Crop_in_round's no-ad branch does: Suit_Editor opens and both
 * crop screens finish.
 */
public class CropAdListener extends AdEventListener {
    public final Crop_in_round screen;

    public CropAdListener(Crop_in_round screen) {
        this.screen = screen;
    }

    @Override
    public void onAdClosed() {
        YourApplication.adCounter++;
        InterstitialHelper.loadAd(screen);
        // nextIntent must already be set on the screen by the time the ad closes.
        screen.startActivity(screen.nextIntent);
        Crop_from_gallery.activity.finish();
        screen.finish();
    }
}
