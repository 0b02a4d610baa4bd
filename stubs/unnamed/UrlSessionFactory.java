// Plain stand-in for the ads SDK.
package unnamed;

public class UrlSessionFactory implements Provider<UrlSession> {
    public UrlSessionFactory(Provider<?> a) {}
    public UrlSession get() { return new UrlSession(); }
}
