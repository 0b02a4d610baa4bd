package unnamed;

/* Plain stand-in for the ads SDK's interstitial listener type. */
public abstract class InterstitialListener extends AdEventListener {
}
