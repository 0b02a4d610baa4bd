/*
 * Banner listener for Select_Suit. It shows adContainer when the banner loads and sets it to GONE
 * when loading fails, so a failed banner takes up no space in the layout.
 */
package unnamed;

import android.view.View;

import ixlarel.men.photosuit.editor.Select_Suit;

/**
 * The suit grid's banner listener: the banner's container shows once the banner is loaded and is
 * hidden when it fails. The second argument is not used; Select_Suit passes null.
 */
public class SuitAdListener extends AdEventListener {
    public final Select_Suit screen;

    public SuitAdListener(Select_Suit screen, View unused) {
        this.screen = screen;
    }

    @Override
    public void onAdLoaded() {
        screen.adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        screen.adContainer.setVisibility(View.GONE);
    }
}
