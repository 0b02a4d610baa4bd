// Plain stand-in for the ads SDK.
package unnamed;

public class SdkFactory implements Provider<Sdk> {
    public SdkFactory(ServiceModule a, Provider<?> b, Provider<?> c) {}
    public Sdk get() { return new Sdk(); }
}
