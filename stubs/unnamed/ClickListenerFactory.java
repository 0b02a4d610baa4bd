// Plain stand-in for the ads SDK.
package unnamed;

public class ClickListenerFactory implements Provider<Binding<ClickListener>> {
    public ClickListenerFactory(Provider<?> a, Provider<?> b) {}
    public Binding<ClickListener> get() {
        return new Binding<>(new ClickListener(), TaskRunners.defaultRunner);
    }
}
