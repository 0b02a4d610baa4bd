// Plain stand-in for the ads SDK.
package unnamed;

public class DispatchBinding implements Provider<Binding<Dispatch>> {
    public DispatchBinding(Provider<?> a, Provider<?> b) {}
    public Binding<Dispatch> get() {
        return new Binding<>(new Dispatch(), TaskRunners.defaultRunner);
    }
}
