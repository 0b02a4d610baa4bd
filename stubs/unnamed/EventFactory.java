// Plain stand-in for the ads SDK.
package unnamed;

public class EventFactory implements Provider<Binding<Event>> {
    public EventFactory(StateHolder a, Provider<?> b) {}
    public Binding<Event> get() { return new Binding<>(new Event(), TaskRunners.defaultRunner); }
}
