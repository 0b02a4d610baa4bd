/*
 * Holds the single interstitial in a static field. loadAd creates it on first use and sends a new
 * request each time. showInterstitial shows whatever is held, and callers attach their own close
 * listener afterwards.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import ixlarel.men.photosuit.editor.YourApplication;

/**
 * The app's one interstitial: loaded with YourApplication's interstitial unit id and shown by the
 * screens, which set their own listener right after showing it.
 */
public class InterstitialHelper {
    public static FullScreenAd interstitialAd;

    public static void loadAd(Context context) {
        if (interstitialAd == null) {
            // Created once from the application context, so it holds no reference to the screen
            // that asked first. Later calls reload the same instance.
            interstitialAd = new FullScreenAd(context.getApplicationContext());
        }
        interstitialAd.setAdUnitId(YourApplication.interstitialAdUnitId);
        interstitialAd.delegate.loadAd(new AdRequest.Builder().build().requestData);
    }

    public static void showInterstitial(Activity activity) {
        // loadAd must have run first, because interstitialAd is only created there.
        interstitialAd.show();
    }
}
