// Plain stand-in for the ads SDK.
package unnamed;

public class ListBinding implements Provider<Binding<ListItem>> {
    public ListBinding(Provider<?> a, Provider<?> b) {}
    public Binding<ListItem> get() {
        return new Binding<>(new ListItem(), TaskRunners.defaultRunner);
    }
}
