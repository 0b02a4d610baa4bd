// Plain stand-in for the ads SDK.
package unnamed;

public class RouteBinding implements Provider<Binding<Route>> {
    public RouteBinding(Provider<?> a, Provider<?> b) {}
    public Binding<Route> get() { return new Binding<>(new Route(), TaskRunners.defaultRunner); }
}
