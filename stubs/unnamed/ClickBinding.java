// Plain stand-in for the ads SDK.
package unnamed;

public class ClickBinding implements Provider<Binding<Click>> {
    public ClickBinding(Provider<?> a, Provider<?> b) {}
    public Binding<Click> get() { return new Binding<>(new Click(), TaskRunners.defaultRunner); }
}
