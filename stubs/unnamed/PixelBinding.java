// Plain stand-in for the ads SDK.
package unnamed;

public class PixelBinding implements Provider<Binding<PixelListener>> {
    public PixelBinding(Provider<?> a, Provider<?> b) {}
    public Binding<PixelListener> get() {
        return new Binding<>(new PixelListener(), TaskRunners.defaultRunner);
    }
}
