// Plain stand-in for the ads SDK.
package unnamed;

public class ImpressionFactory implements Provider<Binding<Click>> {
    public ImpressionFactory(Provider<?> a, Provider<?> b) {}
    public Binding<Click> get() { return new Binding<>(new Click(), TaskRunners.defaultRunner); }
}
