// Plain stand-in for the ads SDK.
package unnamed;

public class ReportBinding implements Provider<Binding<Click>> {
    public ReportBinding(Provider<?> a, Provider<?> b) {}
    public Binding<Click> get() { return new Binding<>(new Click(), TaskRunners.defaultRunner); }
}
