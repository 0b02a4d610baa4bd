// Plain stand-in for the ads SDK.
package unnamed;

public class CacheEntryFactory implements Provider<Binding<CacheEntry>> {
    public CacheEntryFactory(Provider<?> a, Provider<?> b) {}
    public Binding<CacheEntry> get() {
        return new Binding<>(new CacheEntry(), TaskRunners.defaultRunner);
    }
}
