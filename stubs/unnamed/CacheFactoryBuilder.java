// Plain stand-in for the ads SDK.
package unnamed;

public class CacheFactoryBuilder implements Provider<CacheFactory> {
    public CacheFactoryBuilder(Provider<?>... a) {}
    public CacheFactory get() { return new CacheFactory(); }
}
