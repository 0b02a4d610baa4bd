// Plain stand-in for the ads SDK.
package unnamed;

public class MetricsStoreFactory implements Provider<MetricsStore> {
    public MetricsStoreFactory(Provider<?> a) {}
    public MetricsStore get() { return new MetricsStore(); }
}
