// Plain stand-in for the ads SDK.
package unnamed;

public class ReporterFactory implements Provider<Reporter> {
    public ReporterFactory(Provider<?>... a) {}
    public Reporter get() { return new Reporter(); }
}
