// Plain stand-in for the ads SDK.
package unnamed;

public class CookieStoreFactory implements Provider<CookieStoreService> {
    public CookieStoreFactory(Provider<?> a) {}
    public CookieStoreService get() { return new CookieStoreService(); }
}
