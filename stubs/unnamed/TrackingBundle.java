// Plain stand-in for the ads SDK.
package unnamed;

public class TrackingBundle {
    public TrackingBundle(UrlSession session, AdView adView, Layout layout, EventHub hub,
            Object appSettings, MetricsStore metrics, HeaderBuilder headers,
            Persistence persistence, Router router) {}
}
