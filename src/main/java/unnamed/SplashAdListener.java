/*
 * Drives the splash screen's ad. The ad is shown as soon as it loads, and both a close and a
 * failed load lead to Splash.openStartPage.
 */
package unnamed;

import ixlarel.men.photosuit.editor.Splash;

/**
 * The splash ad's listener: shows the ad once it is loaded, and opens Start_Page when it closes or
 * fails to load.
 */
public class SplashAdListener extends AdEventListener {
    public final Splash splash;

    public SplashAdListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onAdLoaded() {
        splash.interstitialAd.show();
    }

    @Override
    public void onAdClosed() {
        Splash.openStartPage(splash);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Splash.openStartPage(splash);
    }
}
