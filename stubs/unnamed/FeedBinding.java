// Plain stand-in for the ads SDK.
package unnamed;

public class FeedBinding implements Provider<Binding<Route>> {
    public FeedBinding(Provider<?> a, Provider<?> b) {}
    public Binding<Route> get() { return new Binding<>(new Route(), TaskRunners.defaultRunner); }
}
