// Plain stand-in for the ads SDK.
package unnamed;

public class ReporterSetFactory2 implements Provider<ReporterBinder> {
    public ReporterSetFactory2(Provider<?> a) {}
    public ReporterBinder get() { return new ReporterBinder(); }
}
