// Plain stand-in for the ads SDK.
package unnamed;

public class DispatchFactory implements Provider<Binding<Dispatch>> {
    public DispatchFactory(Provider<?> a, Provider<?> b) {}
    public Binding<Dispatch> get() {
        return new Binding<>(new Dispatch(), TaskRunners.defaultRunner);
    }
}
