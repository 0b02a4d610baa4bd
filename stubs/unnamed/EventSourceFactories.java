// Plain stand-in for the ads SDK.
package unnamed;

public class EventSourceFactories implements Provider<Binding<Event>> {
    public static EventSourceFactories create(ServiceModule a, Provider<?>... b) {
        return new EventSourceFactories();
    }
    public Binding<Event> get() { return new Binding<>(new Event(), TaskRunners.defaultRunner); }
}
