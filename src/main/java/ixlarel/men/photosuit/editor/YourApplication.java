/*
 * Application subclass whose onCreate only calls the superclass. It mainly holds static ad unit
 * identifiers, on/off switches and counters that other activities read, such as Suit_Editor
 * comparing adCounter with adInterval before showing an interstitial.
 */
package ixlarel.men.photosuit.editor;

import android.app.Application;

public class YourApplication extends Application {

    public static String adMobAppId = "YOUR_ADMOB_APP_ID";
    public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
    public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String rewardedAdUnitId = "YOUR_REWARDED_AD_UNIT_ID";
    public static String nativeAdUnitId = "YOUR_NATIVE_AD_UNIT_ID";
    public static String appOpenAdUnitId = "YOUR_APP_OPEN_AD_UNIT_ID";
    public static String admobSplashId;
    public static String admobInterstitial2Id;
    /**
     * Splash shows its ad only when splashOn is 1, and Start_Page shows one before Select_Suit
     * only when startOn is 1.
     */
    public static int splashOn;
    public static int startOn;
    public static int adCounter;
    /**
     * Suit_Editor shows an interstitial only while adCounter is at most this value.
     */
    public static int adInterval = 7;

    public static int bannerShowCount;
    public static int interstitialShowCount;

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
