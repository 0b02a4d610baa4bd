// Plain stand-in for the ads SDK.
package unnamed;

public class PixelFactory implements Provider<Pixel> {
    public PixelFactory(Provider<?> a, Provider<?> b) {}
    public Pixel get() { return new Pixel(); }
}
