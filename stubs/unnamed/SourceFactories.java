// Plain stand-in for the ads SDK.
package unnamed;

public class SourceFactories implements Provider<Source> {
    public static SourceFactories create(
            Provider<?> a, Provider<?> b, Provider<?> c, Provider<?> d,
            Strategy e) {
        return new SourceFactories();
    }
    public Source get() { return new Source(); }
}
