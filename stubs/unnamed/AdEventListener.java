/* Plain stand-in for the ads SDK's ad listener base: every event is a no-op until overridden. */
package unnamed;

public abstract class AdEventListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
