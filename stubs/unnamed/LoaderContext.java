// Plain stand-in for the ads SDK.
package unnamed;

public class LoaderContext {
    public LoaderContext(UrlSession session, AdView adView, Layout layout, EventHub hub,
            Router router, Object appSettings, HeaderBuilder headers, MetricsStore metrics,
            HeaderBuilderHolder holder, Persistence persistence) {}
}
