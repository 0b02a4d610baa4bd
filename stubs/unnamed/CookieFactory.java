// Plain stand-in for the ads SDK.
package unnamed;

public class CookieFactory implements Provider<Cookie> {
    public CookieFactory(Provider<?> a) {}
    public Cookie get() { return new Cookie(); }
}
