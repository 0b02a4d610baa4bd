// Plain stand-in for the ads SDK.
package unnamed;

public class EventQueueFactory implements Provider<EventQueue> {
    public EventQueueFactory(Provider<?> a) {}
    public EventQueue get() { return new EventQueue(); }
}
