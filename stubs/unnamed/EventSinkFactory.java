// Plain stand-in for the ads SDK.
package unnamed;

public class EventSinkFactory implements Provider<Binding<Event>> {
    public EventSinkFactory(ServiceModule a, Provider<?> b) {}
    public Binding<Event> get() { return new Binding<>(new Event(), TaskRunners.defaultRunner); }
}
