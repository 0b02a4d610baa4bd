/*
 * Runs when the interstitial shown from Suit_Effect closes. It counts the ad and requests the next
 * one, then opens Done_Photo and finishes both the editor, reached through Suit_Editor's static
 * activity, and the effects screen.
 */
package unnamed;

import android.content.Intent;

import ixlarel.men.photosuit.editor.Done_Photo;
import ixlarel.men.photosuit.editor.Suit_Editor;
import ixlarel.men.photosuit.editor.Suit_Effect;
import ixlarel.men.photosuit.editor.YourApplication;

/**
 * Once the ad closes, continues as Suit_Effect's no-ad branch does: Done_Photo opens and the
 * editor and the effects screen finish.
 */
public class AdClosedListener extends AdEventListener {
    public final Suit_Effect screen;

    public AdClosedListener(Suit_Effect screen) {
        this.screen = screen;
    }

    @Override
    public void onAdClosed() {
        YourApplication.adCounter++;
        InterstitialHelper.loadAd(screen);
        // Done_Photo is started before the two screens finish, so it is the screen left on top.
        screen.startActivity(new Intent(screen, Done_Photo.class));
        Suit_Editor.activity.finish();
        screen.finish();
    }
}
