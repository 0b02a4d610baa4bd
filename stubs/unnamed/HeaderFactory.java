// Plain stand-in for the ads SDK.
package unnamed;

public class HeaderFactory implements Provider<java.util.Set<Binding<Click>>> {
    public HeaderFactory(Provider<?>... a) {}
    public java.util.Set<Binding<Click>> get() { return new java.util.HashSet<>(); }
}
