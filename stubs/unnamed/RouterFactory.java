// Plain stand-in for the ads SDK.
package unnamed;

public class RouterFactory implements Provider<Router> {
    public RouterFactory(Provider<?>... a) {}
    public Router get() { return new Router(); }
}
