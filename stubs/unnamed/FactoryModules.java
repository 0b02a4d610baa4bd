// Plain stand-in for the ads SDK.
package unnamed;

public class FactoryModules implements Provider<Factory> {
    public static FactoryModules create(TimerHolder a, Provider<?>... b) {
        return new FactoryModules();
    }
    public Factory get() { return new Factory(); }
}
