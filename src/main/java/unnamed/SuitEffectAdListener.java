/*
 * Runs when the interstitial shown from Suit_Editor closes. It counts the ad, requests the next
 * one and opens Suit_Effect. It finishes no screen, so Suit_Editor stays underneath.
 */
package unnamed;

import android.content.Intent;

import ixlarel.men.photosuit.editor.Suit_Editor;
import ixlarel.men.photosuit.editor.Suit_Effect;
import ixlarel.men.photosuit.editor.YourApplication;

/**
 * Once the ad closes, continues as Suit_Editor's no-ad branch does: Suit_Effect opens.
 */
public class SuitEffectAdListener extends AdEventListener {
    public final Suit_Editor screen;

    public SuitEffectAdListener(Suit_Editor screen) {
        this.screen = screen;
    }

    @Override
    public void onAdClosed() {
        YourApplication.adCounter++;
        InterstitialHelper.loadAd(screen);
        screen.startActivity(new Intent(screen, Suit_Effect.class));
    }
}
