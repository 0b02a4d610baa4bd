/* Plain stand-in for the ads SDK's interstitial listener type. */
package unnamed;

public abstract class InterstitialListener extends AdEventListener {
}
