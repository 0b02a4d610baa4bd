// Plain stand-in for the ads SDK.
package unnamed;

public class ReporterHolderFactory implements Provider<ReporterHolder> {
    public ReporterHolderFactory(Provider<?> a) {}
    public ReporterHolder get() { return new ReporterHolder(); }
}
