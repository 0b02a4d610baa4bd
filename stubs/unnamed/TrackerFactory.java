// Plain stand-in for the ads SDK.
package unnamed;

public class TrackerFactory implements Provider<Tracker> {
    public TrackerFactory(Provider<?>... a) {}
    public Tracker get() { return new Tracker(); }
}
