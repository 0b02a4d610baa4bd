// Plain stand-in for the ads SDK.
package unnamed;

public class StateSetFactory implements Provider<StateFactory> {
    public StateSetFactory(Provider<?> a) {}
    public StateFactory get() { return new StateFactory(); }
}
