// Plain stand-in for the ads SDK.
package unnamed;

public class RendererFactory implements Provider<Renderer> {
    public RendererFactory(Provider<?>... a) {}
    public Renderer get() { return new Renderer(); }
}
