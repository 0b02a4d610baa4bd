// Plain stand-in for the ads SDK.
package unnamed;

public class RequestSetFactory implements Provider<java.util.Set<Binding<Listener>>> {
    public RequestSetFactory(Provider<?>... a) {}
    public java.util.Set<Binding<Listener>> get() { return new java.util.HashSet<>(); }
}
