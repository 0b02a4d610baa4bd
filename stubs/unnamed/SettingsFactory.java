// Plain stand-in for the ads SDK.
package unnamed;

public class SettingsFactory implements Provider<Settings> {
    public SettingsFactory(Provider<?> a, Provider<?> b) {}
    public Settings get() { return new Settings(); }
}
