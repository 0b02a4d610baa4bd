// Plain stand-in for the ads SDK.
package unnamed;

public class HeaderBuilderFactory implements Provider<HeaderBuilder> {
    public HeaderBuilderFactory(Provider<?> a) {}
    public HeaderBuilder get() { return new HeaderBuilder(); }
}
