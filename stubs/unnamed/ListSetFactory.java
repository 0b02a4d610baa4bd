// Plain stand-in for the ads SDK.
package unnamed;

public class ListSetFactory implements Provider<java.util.Set<Binding<ListItem>>> {
    public ListSetFactory(ServiceModule a, Provider<?> b) {}
    public java.util.Set<Binding<ListItem>> get() { return new java.util.HashSet<>(); }
}
