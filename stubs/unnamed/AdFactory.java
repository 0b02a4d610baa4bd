// Plain stand-in for the ads SDK.
package unnamed;

public class AdFactory implements Provider<Ad> {
    public static AdFactory create(Provider<?>... a) {
        return new AdFactory();
    }
    public Ad get() { return new Ad(); }
}
