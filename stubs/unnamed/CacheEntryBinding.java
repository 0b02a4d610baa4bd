// Plain stand-in for the ads SDK.
package unnamed;

public class CacheEntryBinding implements Provider<Binding<CacheEntry>> {
    public CacheEntryBinding(StateHolder a, Provider<?> b) {}
    public Binding<CacheEntry> get() {
        return new Binding<>(new CacheEntry(), TaskRunners.defaultRunner);
    }
}
