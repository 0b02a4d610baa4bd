// Plain stand-in for the ads SDK.
package unnamed;

public class ReporterSetFactory implements Provider<java.util.Set<Binding<ReporterEntry>>> {
    public ReporterSetFactory(Provider<?> a) {}
    public java.util.Set<Binding<ReporterEntry>> get() { return new java.util.HashSet<>(); }
}
