// Plain stand-in for the ads SDK.
package unnamed;

public class ContextEntrySetFactory implements Provider<java.util.Set<Binding<ContextEntry>>> {
    public ContextEntrySetFactory(Provider<?>... a) {}
    public java.util.Set<Binding<ContextEntry>> get() { return new java.util.HashSet<>(); }
}
