// Plain stand-in for the ads SDK.
package unnamed;

public class ClientFactory implements Provider<Binding<Listener>> {
    public ClientFactory(StateHolder a, Provider<?> b) {}
    public Binding<Listener> get() {
        return new Binding<>(new Listener(), TaskRunners.defaultRunner);
    }
}
