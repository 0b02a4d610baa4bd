// Plain stand-in for the ads SDK.
package unnamed;

public class StateBinding implements Provider<Binding<State>> {
    public StateBinding(ServiceModule a, Provider<?> b) {}
    public Binding<State> get() { return new Binding<>(new State(), TaskRunners.defaultRunner); }
}
