// Plain stand-in for the ads SDK.
package unnamed;

public class EventHubFactory implements Provider<EventHub> {
    public EventHubFactory(Provider<?> a) {}
    public EventHub get() { return new EventHub(); }
}
