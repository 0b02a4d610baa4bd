// Plain stand-in for the ads SDK.
package unnamed;

public class DataSetFactory implements Provider<java.util.Set<Binding<Loader>>> {
    public DataSetFactory(ServiceModule a, Provider<?> b) {}
    public java.util.Set<Binding<Loader>> get() { return new java.util.HashSet<>(); }
}
