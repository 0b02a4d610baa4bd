// Plain stand-in for the ads SDK.
package unnamed;

public class LayoutFactory implements Provider<Layout> {
    public LayoutFactory(Provider<?> a) {}
    public Layout get() { return new Layout(); }
}
