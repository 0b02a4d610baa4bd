// Plain stand-in for the ads SDK.
package unnamed;

public class ConfigFactory implements Provider<Config> {
    private final ContextModule module;

    public ConfigFactory(ContextModule module) {
        this.module = module;
    }

    public static Config provide(ContextModule module) {
        return new Config();
    }

    @Override
    public Config get() {
        return provide(module);
    }
}
