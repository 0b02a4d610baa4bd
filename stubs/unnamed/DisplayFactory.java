// Plain stand-in for the ads SDK.
package unnamed;

public class DisplayFactory implements Provider<Display> {
    public static DisplayFactory create(Provider<?>... a) {
        return new DisplayFactory();
    }
    public Display get() { return new Display(); }
}
