// Plain stand-in for the ads SDK.
package unnamed;

public class CacheEntrySetFactory implements Provider<java.util.Set<Binding<CacheEntry>>> {
    public CacheEntrySetFactory(Provider<?>... a) {}
    public java.util.Set<Binding<CacheEntry>> get() { return new java.util.HashSet<>(); }
}
