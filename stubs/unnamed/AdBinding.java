// Plain stand-in for the ads SDK.
package unnamed;

public class AdBinding implements Provider<Binding<Loader>> {
    public AdBinding(Provider<?> a, Provider<?> b) {}
    public Binding<Loader> get() { return new Binding<>(new Loader(), TaskRunners.defaultRunner); }
}
