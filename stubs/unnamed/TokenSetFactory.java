// Plain stand-in for the ads SDK.
package unnamed;

public class TokenSetFactory implements Provider<HeaderBuilderHolder> {
    public TokenSetFactory(Provider<?> a) {}
    public HeaderBuilderHolder get() { return new HeaderBuilderHolder(); }
}
