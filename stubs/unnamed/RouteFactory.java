// Plain stand-in for the ads SDK.
package unnamed;

public class RouteFactory implements Provider<Binding<Route>> {
    public RouteFactory(Provider<?> a, Provider<?> b) {}
    public Binding<Route> get() { return new Binding<>(new Route(), TaskRunners.defaultRunner); }
}
