// Plain stand-in for the ads SDK.
package unnamed;

public class TimeoutFactory implements Provider<Timeout> {
    public TimeoutFactory(Provider<?> a) {}
    public Timeout get() { return new Timeout(); }
}
