// Plain stand-in for the ads SDK.
package unnamed;

public class EventBinding implements Provider<Binding<Event>> {
    public EventBinding(Provider<?> a, Provider<?> b) {}
    public Binding<Event> get() { return new Binding<>(new Event(), TaskRunners.defaultRunner); }
}
