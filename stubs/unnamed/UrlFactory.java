// Plain stand-in for the ads SDK.
package unnamed;

public class UrlFactory implements Provider<Url> {
    public UrlFactory(ContextModule a) {}
    public Url get() { return new Url(); }
}
