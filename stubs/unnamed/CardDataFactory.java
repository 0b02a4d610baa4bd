// Plain stand-in for the ads SDK.
package unnamed;

public class CardDataFactory implements Provider<Binding<Loader>> {
    public CardDataFactory(ServiceModule a, Provider<?> b, Provider<?> c) {}
    public Binding<Loader> get() { return new Binding<>(new Loader(), TaskRunners.defaultRunner); }
}
