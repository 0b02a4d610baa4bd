// Plain stand-in for the ads SDK.
package unnamed;

public class ListenerFactory implements Provider<Binding<Listener>> {
    public ListenerFactory(ListenerRegistry a, Provider<?> b) {}
    public Binding<Listener> get() {
        return new Binding<>(new Listener(), TaskRunners.defaultRunner);
    }
}
