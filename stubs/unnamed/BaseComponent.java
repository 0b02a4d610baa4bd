// Plain stand-in for the ads SDK.
package unnamed;

public abstract class BaseComponent {
    public abstract RequestBundle createRequestBundle();

    public abstract TrackingBundle createTrackingBundle();

    public abstract DisplayContext createDisplayContext();

    public abstract LoaderContext createLoaderContext();

    public abstract Sanitizer getSanitizer();

    public abstract Layout getAdRouter();

    public abstract UrlSession getUrlSession();

    public abstract AdView getAdView();

    public abstract EventQueue getEventQueue();

    public abstract Player getPlayer();

    public abstract PersistenceHolder getPersistence();

    public abstract MetricsStore getMetricsStore();

    public abstract HeaderBuilderHolder getHeaderBuilder();

    public abstract CacheFactory getCacheFactory();
}
