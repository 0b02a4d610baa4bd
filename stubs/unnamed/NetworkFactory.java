// Plain stand-in for the ads SDK.
package unnamed;

/** Hands out the module's network service. */
public class NetworkFactory implements Provider<NetworkService> {
    private final ServiceModule module;

    public NetworkFactory(ServiceModule module) {
        this.module = module;
    }

    @Override
    public NetworkService get() {
        return module.networkService;
    }
}
