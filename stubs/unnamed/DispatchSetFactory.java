// Plain stand-in for the ads SDK.
package unnamed;

public class DispatchSetFactory implements Provider<java.util.Set<Binding<Dispatch>>> {
    public DispatchSetFactory(ServiceModule a, Provider<?> b) {}
    public java.util.Set<Binding<Dispatch>> get() { return new java.util.HashSet<>(); }
}
