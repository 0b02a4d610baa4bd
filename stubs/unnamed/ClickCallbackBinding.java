// Plain stand-in for the ads SDK.
package unnamed;

public class ClickCallbackBinding implements Provider<Binding<Click>> {
    public ClickCallbackBinding(Provider<?> a, Provider<?> b) {}
    public Binding<Click> get() { return new Binding<>(new Click(), TaskRunners.defaultRunner); }
}
