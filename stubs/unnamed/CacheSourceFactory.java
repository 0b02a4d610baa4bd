// Plain stand-in for the ads SDK.
package unnamed;

public class CacheSourceFactory implements Provider<Binding<CacheEntry>> {
    public CacheSourceFactory(ServiceModule a, Provider<?> b) {}
    public Binding<CacheEntry> get() {
        return new Binding<>(new CacheEntry(), TaskRunners.defaultRunner);
    }
}
